/*
 * Assembles the app-startup tracking manager from dependencies supplied by the caller, picking one
 * of two implementations by the device's Android version. Both implementations receive identical
 * arguments, so the version check alone decides which class handles startup.
 */
package com.dynatrace.agent.di

import android.os.Build

import com.dynatrace.agent.OneAgentConfiguration
import com.dynatrace.agent.OneAgentStartupEventDispatcher
import com.dynatrace.agent.common.time.TimeProvider
import com.dynatrace.agent.lifecycle.AppStartupManager
import com.dynatrace.agent.lifecycle.AppStartupManagerImpl
import com.dynatrace.agent.lifecycle.AppStartupManagerImplLegacy
import com.dynatrace.agent.lifecycle.ForegroundLaunchDetectorImpl
import com.dynatrace.agent.lifecycle.model.VisibilityStatus
import com.dynatrace.agent.lifecycle.util.AppStartupLogger
import com.dynatrace.agent.useraction.UserActionController
import com.dynatrace.agent.view.NavigationTracker

/**
 * Holds only constructor dependencies and keeps no state between calls.
 */
internal class AppStartupModule(
    private val timeProvider: TimeProvider,
    private val rumEventDispatcher: OneAgentStartupEventDispatcher,
    private val sessionInformationProvider: SessionInformationProvider,
    private val navigationTracker: NavigationTracker,
    private val visibilityStatusProvider: () -> VisibilityStatus,
    private val userActionController: UserActionController,
    private val oneAgentConfiguration: OneAgentConfiguration,
) {
    /**
     * Each call builds a new manager with its own launch detector and logger, so callers should
     * keep the returned instance instead of calling this repeatedly.
     */
    internal fun provideAppStartupManager(): AppStartupManager {
        val foregroundLaunchDetector = ForegroundLaunchDetectorImpl()
        // Read once here and passed unchanged to whichever implementation is chosen.
        val appStartMaxFirstStageSeconds = oneAgentConfiguration.appStartMaxFirstStageSeconds
        // Q is API 29, so Android 10 and newer take the first branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppStartupManagerImpl(
                timeProvider,
                AppStartupLogger(),
                rumEventDispatcher,
                sessionInformationProvider,
                navigationTracker,
                visibilityStatusProvider,
                foregroundLaunchDetector,
                userActionController,
                appStartMaxFirstStageSeconds,
            )
        } else {
            // Devices below API 29, for example API 28, end up here.
            AppStartupManagerImplLegacy(
                timeProvider,
                AppStartupLogger(),
                rumEventDispatcher,
                sessionInformationProvider,
                navigationTracker,
                visibilityStatusProvider,
                foregroundLaunchDetector,
                userActionController,
                appStartMaxFirstStageSeconds,
            )
        }
    }
}
