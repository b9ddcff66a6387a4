/*
 * A class with no members that both startup manager classes take as their logger.
 */
package com.dynatrace.agent.lifecycle.util

internal class AppStartupLogger
