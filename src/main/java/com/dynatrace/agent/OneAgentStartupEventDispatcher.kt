/*
 * A class with no members; Callback creates one and passes it to AppStartupModule.
 */
package com.dynatrace.agent

internal class OneAgentStartupEventDispatcher
