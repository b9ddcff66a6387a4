package veltarix.modules.performance

import android.app.Application
import android.content.Context
import android.os.SystemClock

import com.fullstory.FS

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import java.lang.ref.WeakReference

/**
 * Expo native module for app startup timing and type classification.
 *
 * Tracks Application.ActivityLifecycleCallbacks to classify the startup type
 * (cold/warm/hot) and provides "Time to Full Display" reporting.
 *
 * Functions exposed:
 * - markAppInteractive(screenName) — called when app reaches interactive screen
 * - getStartupMetrics() — returns startup type, ttfd, and timing info
 * - getStartupType() — returns "cold", "warm", or "hot"
 * - consumeUserFinishedFlag() — reads and clears the "user finished" flag
 */
class StartupModule : Module() {
  companion object {
    private const val TAG = "StartupModule"
    private const val MODULE_NAME = "Startup"

    /** SharedPreferences file holding the flag that is set when the user
     *  closes the app's root Activity. Persisted so it survives process death. */
    private const val AUTH_LIFECYCLE_PREFS = "velverel_auth_lifecycle"
    private const val KEY_USER_FINISHED = "user_finished"

    /**
     * Volatile because lifecycle callbacks and module functions both read and write these fields;
     * it makes writes visible but does not make check-then-set sequences atomic.
     */
    @Volatile
    var startupType: String = "cold"

    @Volatile
    var startupReferenceUptimeMs: Long = 0L

    // Capture process start time at class load
    private val processStartUptimeMs: Long = run {
      val nowElapsed = SystemClock.elapsedRealtime()

      // uptimeMillis() excludes deep sleep; elapsedRealtime() includes it.
      // Process start on the uptime clock is approximated as the current uptime
      // minus the elapsed-realtime age of the process.
      val coerced = (SystemClock.uptimeMillis() - (nowElapsed - android.os.Process.getStartElapsedRealtime())).coerceAtLeast(0L)
      // Companion properties initialise in declaration order, so this assignment runs after the
      // declarations above and is what they hold; moving those declarations below this block would
      // reset them afterwards. Example: uptime 500000, elapsedRealtime 900000, process start
      // 880000 gives an age of 20000 and a reference of 480000.
      startupReferenceUptimeMs = coerced
      startupType = "cold"
      FS.log_d(TAG, "Module loaded: processStart=$coerced, now=${SystemClock.uptimeMillis()}")
      coerced
    }

    @Volatile
    var appInteractiveUptimeMs: Long = 0L

    @Volatile
    var lastStopUptimeMs: Long = 0L

    @Volatile
    var wasInBackground = false

    @Volatile
    var initialStartupCaptured = false

    @Volatile
    private var lifecycleCallbacksRegistered = false

    // Weak ref to the Application the lifecycle callbacks were registered on.
    private var applicationRef: WeakReference<Application>? = null

    // Set when an Activity is destroyed, cleared when an Activity is created.
    @Volatile
    var activityWasDestroyed = false

    /**
     * Registers ActivityLifecycleCallbacks on the given Application, once.
     */
    fun registerLifecycleCallbacks(application: Application) {
      // Called from OnCreate and from consumeUserFinishedFlag, so without this guard the callbacks
      // would be registered twice and every lifecycle event handled twice.
      if (lifecycleCallbacksRegistered) return
      applicationRef = WeakReference(application)
      application.registerActivityLifecycleCallbacks(StartupActivityCallbacks())
      lifecycleCallbacksRegistered = true
      FS.log_d(TAG, "Lifecycle callbacks registered")
    }

    /**
     * Persists the "user finished via hard close" flag. Called from
     * onActivityDestroyed when the root Activity is finishing and not
     * changing configuration. Cleared by consumeUserFinishedFlag.
     */
    fun markUserFinished(context: Context) {
      // commit() writes synchronously, so the flag is on disk before the process can die after the
      // destroy; apply() would write in the background and could lose it.
      context.applicationContext
        .getSharedPreferences(AUTH_LIFECYCLE_PREFS, Context.MODE_PRIVATE)
        .edit()
        .putBoolean(KEY_USER_FINISHED, true)
        .commit()
    }

    /**
     * Reads-and-clears the "user finished via hard close" flag. Returns true
     * if the flag was set, false otherwise.
     */
    fun consumeUserFinishedFlag(context: Context): Boolean {
      val prefs = context.applicationContext
        .getSharedPreferences(AUTH_LIFECYCLE_PREFS, Context.MODE_PRIVATE)
      val wasFinished = prefs.getBoolean(KEY_USER_FINISHED, false)
      // Writes only when the flag was set, so the usual false case costs a single read.
      if (wasFinished) {
        prefs.edit().putBoolean(KEY_USER_FINISHED, false).commit()
      }
      return wasFinished
    }

    /**
     * Resolves the current Application instance, checking the stored ref first,
     * then falling back to ActivityThread.currentApplication().
     */
    fun resolveApplication(): Application? {
      // Falls back to the hidden ActivityThread.currentApplication() by reflection; any failure,
      // or a result that is not an Application, yields null.
      applicationRef?.get()?.let { return it }
      return try {
        @Suppress("PrivateApi")
        val activityThread = Class.forName("android.app.ActivityThread")
        activityThread.getMethod("currentApplication").invoke(null) as? Application
      } catch (_: Exception) {
        null
      }
    }
  }

  override fun definition() = ModuleDefinition {
    Name(MODULE_NAME)

    // Register lifecycle callbacks on the Application when the module is created.
    OnCreate {
      val application = appContext.reactContext?.applicationContext as? Application
      application?.let { registerLifecycleCallbacks(it) }
    }

    Function("markAppInteractive") { screenName: String ->
      val now = SystemClock.uptimeMillis()
      // Only record the first call of each startup cycle
      if (appInteractiveUptimeMs == 0L) {
        appInteractiveUptimeMs = now
        initialStartupCaptured = true
        // Example: reference 480000 and now 482350 give a ttfd of 2350 ms.
        val ttfd = now - startupReferenceUptimeMs
        FS.log_d(TAG, "App interactive ($startupType, screen=$screenName): ttfd=${ttfd}ms, time=$now, ref=$startupReferenceUptimeMs")

        // On cold start from the home screen, signal full display to Android system.
        if (startupType == "cold" && screenName == "home") {
          // With no current Activity the report is skipped and nothing is retried.
          appContext.currentActivity?.let { activity ->
            activity.reportFullyDrawn()
            FS.log_d(TAG, "reportFullyDrawn() called")
          }
        }
      }
    }

    Function("getStartupMetrics") {
      getStartupMetrics()
    }

    Function("getStartupType") {
      startupType
    }

    Function("consumeUserFinishedFlag") {
      // Prefer the stored Application, fall back to the React context's one.
      val app = resolveApplication()
        ?: (appContext.reactContext?.applicationContext as? Application)
      // Without an Application the preferences cannot be read, so this returns false.
      if (app == null) {
        FS.log_w(TAG, "consumeUserFinishedFlag: no Application — treating as process death")
        return@Function false
      }
      // Registers here as well in case OnCreate found no React context.
      registerLifecycleCallbacks(app)
      val result = consumeUserFinishedFlag(app)
      FS.log_d(TAG, "consumeUserFinishedFlag → $result (startupType=$startupType)")
      result
    }
  }

  /**
   * Before markAppInteractive runs, ttfdMs keeps growing with each call.
   */
  private fun getStartupMetrics(): Map<String, Any> {
    // If ttfd is known, the app has shown its interactive screen.
    // Otherwise fall back to now so elapsed times are still meaningful.
    val now = if (appInteractiveUptimeMs > 0L) appInteractiveUptimeMs else SystemClock.uptimeMillis()
    // Time spent in background before a warm/hot start; 0 for cold starts.
    val timeInBackground = if (startupType != "cold" && lastStopUptimeMs > 0L) {
      // Example: stopped at 600000 and resumed hot at 645000 gives 45000 ms in background.
      startupReferenceUptimeMs - lastStopUptimeMs
    } else 0L

    return mapOf(
      "startupType" to startupType,
      "ttfdMs" to (now - startupReferenceUptimeMs),
      // processStartUptimeMs is always the process start time
      "processStartUptimeMs" to processStartUptimeMs,
      // startupReferenceUptimeMs is when this startup cycle began
      // (= processStart for cold, = resume time for warm/hot)
      "startupReferenceUptimeMs" to startupReferenceUptimeMs,
      "appInteractiveUptimeMs" to appInteractiveUptimeMs,
      "timeInBackgroundMs" to timeInBackground,
      "initialStartupCaptured" to initialStartupCaptured,
    )
  }
}
