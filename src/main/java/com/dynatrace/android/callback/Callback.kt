/*
 * Starts the agent when the application is created. It builds the session manager on the
 * process-wide session store and the shared configuration publisher, computes and publishes the
 * session ids while blocking the calling thread, and then builds the startup manager. Both
 * managers stay in fields that the module can read but only start can set, and a second onCreate
 * replaces both.
 */
package com.dynatrace.android.callback

import android.app.ActivityManager
import android.app.Application
import com.dynatrace.agent.OneAgentConfiguration
import com.dynatrace.agent.OneAgentStartupEventDispatcher
import com.dynatrace.agent.common.time.TimeProvider
import com.dynatrace.agent.di.AppStartupModule
import com.dynatrace.agent.di.SessionInformationProvider
import com.dynatrace.agent.lifecycle.AppStartupManager
import com.dynatrace.agent.lifecycle.model.VisibilityStatus
import com.dynatrace.agent.session.UserSessionDataSource
import com.dynatrace.agent.session.UserSessionManager
import com.dynatrace.agent.useraction.UserActionController
import com.dynatrace.agent.view.NavigationTracker
import com.dynatrace.android.agent.HybridBridge
import kotlinx.coroutines.runBlocking

/** Starts the agent from the application's onCreate. */
object Callback {
  internal var userSessionManager: UserSessionManager? = null
    private set

  internal var appStartupManager: AppStartupManager? = null
    private set

  fun onCreate(application: Application) {
    start(application, OneAgentConfiguration())
  }

  internal fun start(application: Application, configuration: OneAgentConfiguration) {
    val manager = UserSessionManager(UserSessionDataSource.getInstance(application), HybridBridge.configurationPublisher)
    // The session IDs are stored and published before the app goes on starting.
    runBlocking { manager.computeAndPublishSessionIds(configuration.rum3gIdsEnabled, configuration.keepRum3gIds) }
    // Assigned only after the ids are computed, so if that step throws, both fields keep their
    // earlier values.
    userSessionManager = manager
    appStartupManager = AppStartupModule(
      TimeProvider(),
      OneAgentStartupEventDispatcher(),
      SessionInformationProvider(),
      NavigationTracker(),
      ::visibilityStatus,
      UserActionController(),
      configuration,
    ).provideAppStartupManager()
  }

  private fun visibilityStatus(): VisibilityStatus {
    // getMyMemoryState fills the new RunningAppProcessInfo with this process's state. Lower
    // importance values mean more visible, so anything at or below IMPORTANCE_FOREGROUND counts as
    // foreground.
    val process = ActivityManager.RunningAppProcessInfo().also(ActivityManager::getMyMemoryState)
    return if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
      VisibilityStatus.FOREGROUND
    } else {
      VisibilityStatus.BACKGROUND
    }
  }
}
