package veltarix.modules.hitchhang

import android.app.ActivityManager
import android.content.Context
import android.view.WindowManager
import com.fullstory.FS
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * HitchHangModule - Native module for detecting hangs and hitch metrics
 *
 * Android implementation using:
 * - HitchTracker for per-window frame metrics
 * - HangWatchdog on dedicated background thread for hang detection
 */
class HitchHangModule : Module() {

  companion object {
    private const val TAG = "HitchHangModule"
    private const val MODULE_NAME = "HitchHang"
    private const val EVENT_HANG_DETECTED = "onHangDetected"
    private const val EVENT_HITCH_WINDOW_COMPLETE = "onHitchWindowComplete"
  }

  private var hangWatchdog: HangWatchdog? = null
  private var hitchTracker: HitchTracker? = null
  private var isRunning = false
  private var currentConfig: HitchHangConfig = HitchHangConfig()

  override fun definition() = ModuleDefinition {
    Name(MODULE_NAME)

    Events(EVENT_HANG_DETECTED, EVENT_HITCH_WINDOW_COMPLETE)

    // Start hang and hitch monitoring
    Function("start") { config: HitchHangConfig ->
      if (isRunning) {
        if (config.debug) {
          FS.log_d(TAG, "Already running, stopping before restart")
        }
        // Stopping first tears down the old thread and frame tracking before new ones are built
        // with the new config.
        stopTracking()
      }

      currentConfig = config

      // Get initial refresh rate from the window
      val refreshRate = getDisplayRefreshRate()
      // The refresh rate is always positive, so the division is defined. At 60Hz the budget is
      // 16.67ms, and ×1.5 gives a 25ms hitch threshold. At 120Hz it is 8.33ms, giving 12.5ms.
      val frameBudgetMs = 1000.0 / refreshRate
      val hitchThresholdMs = frameBudgetMs * config.hitchMultiplier
      // Memory state is sampled once per start and is not rechecked while running.
      val lowMemory = isLowMemoryState()

      if (config.debug) {
        FS.log_d(TAG, "Starting with config: " +
          "hangThreshold=${config.hangThresholdMs}ms, " +
          "pingInterval=${config.pingIntervalMs}ms, " +
          "reportingWindow=${config.reportingWindowMs}ms, " +
          "refreshRate=${refreshRate}Hz, " +
          "frameBudget=${frameBudgetMs}ms, " +
          "hitchThreshold=${hitchThresholdMs}ms (${config.hitchMultiplier}x), " +
          "lowMemory=$lowMemory")
      }

      // Under memory pressure:
      // - Double the reporting window
      // - Double the hang check interval
      val adjustedReportingWindowMs = if (lowMemory) {
        // With the defaults, the window grows from 10000 to 20000ms and the ping interval from 100
        // to 200ms. The hang threshold stays unchanged, so hangs are then reported in 200ms steps.
        config.reportingWindowMs * 2
      } else {
        config.reportingWindowMs
      }
      val adjustedPingIntervalMs = if (lowMemory) {
        config.pingIntervalMs * 2
      } else {
        config.pingIntervalMs
      }

      // Create hang watchdog (runs on dedicated HandlerThread)
      hangWatchdog = HangWatchdog(
        hangThresholdMs = config.hangThresholdMs,
        pingIntervalMs = adjustedPingIntervalMs,
        debug = config.debug,
        onHangDetected = { durationMs, timestamp ->
          try {
            // This runs on the watchdog thread. The catch keeps an emit failure from escaping
            // there.
            sendEvent(EVENT_HANG_DETECTED, mapOf(
              "duration" to durationMs,
              "timestamp" to timestamp
            ))
          } catch (e: Exception) {
            if (config.debug) {
              FS.log_w(TAG, "Failed to emit hang event: ${e.message}")
            }
          }
        }
      )

      // Create hitch tracker
      hitchTracker = HitchTracker(
        frameBudgetMs = frameBudgetMs,
        reportingWindowMs = adjustedReportingWindowMs,
        hitchMultiplier = config.hitchMultiplier,
        debug = config.debug,
        onWindowComplete = { totalFrames, hitchCount, hitchRatio, worstFrameMs, windowDurationMs, timestamp ->
          try {
            sendEvent(EVENT_HITCH_WINDOW_COMPLETE, mapOf(
              "totalFrames" to totalFrames,
              "hitchCount" to hitchCount,
              "hitchRatio" to hitchRatio,
              "worstFrameMs" to worstFrameMs,
              "windowDurationMs" to windowDurationMs,
              "timestamp" to timestamp
            ))
          } catch (e: Exception) {
            if (config.debug) {
              FS.log_w(TAG, "Failed to emit hitch window event: ${e.message}")
            }
          }
        }
      )

      hangWatchdog?.start()
      hitchTracker?.start()

      isRunning = true
    }

    // Stop hang and hitch monitoring
    Function("stop") {
      stopTracking()
    }

    // Get current configuration and status
    Function("getConfig") {
      // These are the configured values, not the low-memory-adjusted ones, and the hitch
      // multiplier is not included.
      mapOf(
        "hangThresholdMs" to currentConfig.hangThresholdMs,
        "pingIntervalMs" to currentConfig.pingIntervalMs,
        "reportingWindowMs" to currentConfig.reportingWindowMs,
        "debug" to currentConfig.debug,
        "isRunning" to isRunning
      )
    }
  }

  /**
   * Stop all tracking components.
   */
  private fun stopTracking() {
    // Both components are null until start, so this is a no-op when nothing is running.
    hangWatchdog?.stop()
    hitchTracker?.stop()
    hangWatchdog = null
    hitchTracker = null
    isRunning = false
  }

  /**
   * Get the current display refresh rate in Hz.
   * Uses appContext.reactContext.
   * Falls back to 60Hz if unable to determine.
   */
  private fun getDisplayRefreshRate(): Float {
    return try {
      val reactContext = appContext.reactContext ?: return 60f
      val windowManager = reactContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
      // takeIf rejects a zero or negative rate, so the frame budget division never uses it.
      windowManager?.defaultDisplay?.refreshRate?.takeIf { it > 0f } ?: 60f
    } catch (e: Exception) {
      60f
    }
  }

  /**
   * Check if the app is in a low memory state.
   * Uses appContext.reactContext.
   * When true, the module reduces its monitoring frequency.
   */
  private fun isLowMemoryState(): Boolean {
    return try {
      // Any unknown memory state counts as not low, so no intervals are doubled.
      val reactContext = appContext.reactContext ?: return false
      val activityManager = reactContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        ?: return false
      val memoryInfo = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(memoryInfo)
      memoryInfo.lowMemory
    } catch (e: Exception) {
      false
    }
  }
}
