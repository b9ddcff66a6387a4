/*
 * A class with no members; Callback creates one for the startup manager.
 */
package com.dynatrace.agent.common.time

internal class TimeProvider
