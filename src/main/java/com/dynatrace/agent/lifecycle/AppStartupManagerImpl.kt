/*
 * Declares a startup manager built from the agent's time, logging, event dispatch, session,
 * navigation, launch detection and user-action parts, plus a cap on the first startup stage in
 * whole seconds. The visibility argument is a function, so every call to it returns the status
 * current at that moment.
 */
package com.dynatrace.agent.lifecycle

import com.dynatrace.agent.OneAgentStartupEventDispatcher
import com.dynatrace.agent.common.time.TimeProvider
import com.dynatrace.agent.di.SessionInformationProvider
import com.dynatrace.agent.lifecycle.model.VisibilityStatus
import com.dynatrace.agent.lifecycle.util.AppStartupLogger
import com.dynatrace.agent.useraction.UserActionController
import com.dynatrace.agent.view.NavigationTracker

internal class AppStartupManagerImpl(
  private val timeProvider: TimeProvider,
  private val logger: AppStartupLogger,
  private val rumEventDispatcher: OneAgentStartupEventDispatcher,
  private val sessionInformationProvider: SessionInformationProvider,
  private val navigationTracker: NavigationTracker,
  private val visibilityStatusProvider: () -> VisibilityStatus,
  private val foregroundLaunchDetector: ForegroundLaunchDetectorImpl,
  private val userActionController: UserActionController,
  private val appStartMaxFirstStageSeconds: Int,
) : AppStartupManager
