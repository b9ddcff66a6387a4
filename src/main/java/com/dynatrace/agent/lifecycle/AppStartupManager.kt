/*
 * An interface with no members; Callback keeps the startup manager under this type.
 */
package com.dynatrace.agent.lifecycle

internal interface AppStartupManager
