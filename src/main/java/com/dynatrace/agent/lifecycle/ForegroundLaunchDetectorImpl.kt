/*
 * A class with no members that both startup manager classes take in their constructors.
 */
package com.dynatrace.agent.lifecycle

internal class ForegroundLaunchDetectorImpl
