package veltarix.modules.performance

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

import com.fullstory.FS

/**
 * Application.ActivityLifecycleCallbacks implementation.
 *
 * After the initial startup has been captured, a return from the background
 * is classified as:
 *
 *   - **warm** when an Activity is created again;
 *   - **hot** when an Activity is only resumed.
 *
 * Also records when the user closes the root Activity.
 */
class StartupActivityCallbacks : Application.ActivityLifecycleCallbacks {

  // Activities started and not yet stopped; the app is in the background only when none is left.
  private var startedActivities = 0

  // Set by a warm start's create, so that the same return's resume is not counted as hot as well.
  private var warmStartPending = false

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    val nowUptime = SystemClock.uptimeMillis()

    // A create before the initial startup is captured leaves the type as cold.
    if (StartupModule.initialStartupCaptured && StartupModule.wasInBackground) {
      StartupModule.startupType = "warm"
      StartupModule.startupReferenceUptimeMs = nowUptime
      StartupModule.appInteractiveUptimeMs = 0L
      warmStartPending = true
      FS.log_d("StartupModule", "onActivityCreated (warm start): ref=$nowUptime")
    }

    // Reset the destroyed flag for this new lifecycle
    StartupModule.activityWasDestroyed = false
  }

  override fun onActivityStarted(activity: Activity) {
    startedActivities++
  }

  override fun onActivityResumed(activity: Activity) {
    val nowUptime = SystemClock.uptimeMillis()

    // A resume from the background that did not recreate the Activity is a hot start.
    if (StartupModule.initialStartupCaptured && StartupModule.wasInBackground && !warmStartPending) {
      StartupModule.startupType = "hot"
      StartupModule.startupReferenceUptimeMs = nowUptime
      StartupModule.appInteractiveUptimeMs = 0L
      FS.log_d("StartupModule", "onActivityResumed (hot start): ref=$nowUptime, backgroundTime=${nowUptime - StartupModule.lastStopUptimeMs}ms")
    }

    // Clearing the flag on resume, not on create, is what lets onActivityCreated and this method
    // both see the background state.
    StartupModule.wasInBackground = false
    warmStartPending = false
  }

  override fun onActivityPaused(activity: Activity) {
    // No-op
  }

  override fun onActivityStopped(activity: Activity) {
    // Another Activity of the app still started means the app has not left the foreground. A start
    // missed before registration counts as none.
    startedActivities = (startedActivities - 1).coerceAtLeast(0)
    if (startedActivities > 0) return
    StartupModule.lastStopUptimeMs = SystemClock.uptimeMillis()
    StartupModule.wasInBackground = true
    FS.log_d("StartupModule", "onActivityStopped: time=${StartupModule.lastStopUptimeMs}")
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // No-op
  }

  override fun onActivityDestroyed(activity: Activity) {
    StartupModule.activityWasDestroyed = true
    // A finishing root Activity that is not changing configuration counts as
    // the user closing the app; the flag is persisted so it survives process death.
    val isFinalUserExit = activity.isFinishing &&
      !activity.isChangingConfigurations &&
      activity.isTaskRoot
    // isTaskRoot keeps a secondary screen closing from counting as a hard close, and excluding
    // configuration changes keeps rotation out.
    if (isFinalUserExit) {
      StartupModule.markUserFinished(activity.applicationContext)
      FS.log_d("StartupModule", "onActivityDestroyed — user finished task (hard close)")
    } else {
      FS.log_d(
        "StartupModule",
        "onActivityDestroyed finishing=${activity.isFinishing} configChange=${activity.isChangingConfigurations} taskRoot=${activity.isTaskRoot}",
      )
    }
  }
}
