package com.dynatrace.android.agent

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewTreeObserver
import com.fullstory.FS
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listener that debounces draws of the activity's DecorView and tracks a
 * cross-platform screenshot once the UI has settled.
 */
internal class UIChangeScreenshotListener : ViewTreeObserver.OnDrawListener {

    private val pending = AtomicBoolean(false)
    private var registeredActivity: WeakReference<Activity>? = null
    /**
     * Main looper, so captureRunnable runs on the same thread as onDraw and the draw timestamps
     * need no synchronization.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val captureRunnable = Runnable { performCapture() }

    private var firstDrawTime: Long = 0
    private var lastDrawTime: Long = 0

    override fun onDraw() {
        val now = SystemClock.uptimeMillis()
        lastDrawTime = now
        // Only the first draw of a burst schedules a capture. Later draws just move lastDrawTime.
        if (pending.compareAndSet(false, true)) {
            firstDrawTime = now
            handler.postDelayed(captureRunnable, DEBOUNCE_MS)
        }
    }

    /**
     * Registers the listener on the activity's DecorView.
     * @return true if registration succeeded, false if decorView or ViewTreeObserver was unavailable.
     */
    fun registerOn(activity: Activity): Boolean {
        // Clean up any existing registrations
        if (registeredActivity?.get() == activity) return true
        // Also cancels any pending capture, so a capture never runs for the previous activity.
        unregister()

        val decorView = activity.window?.decorView
        if (decorView == null) {
            FS.log_w(TAG, "Cannot register: decorView is null")
            return false
        }

        val viewTreeObserver = decorView.viewTreeObserver
        if (!viewTreeObserver.isAlive) {
            FS.log_w(TAG, "Cannot register: ViewTreeObserver is not alive")
            return false
        }

        viewTreeObserver.addOnDrawListener(this)
        registeredActivity = WeakReference(activity)
        FS.log_d(TAG, "Registered OnDrawListener on DecorView")
        return true
    }

    fun unregister() {
        registeredActivity?.get()?.let { activity ->
            // ViewTreeObserver may have been disposed during Activity destruction,
            // so we must also guard against the underlying View/Window being gone.
            try {
                val viewTreeObserver = activity.window?.decorView?.viewTreeObserver
                if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnDrawListener(this)
                }
            } catch (e: IllegalStateException) {
                FS.log_w(TAG, "Expected cleanup issue removing OnDrawListener", e)
            } catch (e: Exception) {
                FS.log_e(TAG, "Unexpected error removing OnDrawListener", e)
            }
        }
        // Cleared even when the activity was collected and the draw listener could not be removed.
        registeredActivity = null
        dispose()
    }

    private fun performCapture() {
        val activity = registeredActivity?.get()
        if (activity == null) {
            FS.log_w(TAG, "Activity reference lost (GC'd) — capture abandoned")
            // With no activity, no capture is rescheduled, and pending stays true until dispose
            // resets it.
            handler.removeCallbacks(captureRunnable)
            return
        }

        val now = SystemClock.uptimeMillis()
        val timeSinceLastDraw = now - lastDrawTime
        val timeSinceFirstDraw = now - firstDrawTime

        // With draws at 0 and 300 ms, the run at 500 ms sees 200 ms since the last draw and
        // reschedules 300 ms later, firing at 800. Under constant drawing, capture is forced once
        // 2000 ms have passed since the first draw.
        if (timeSinceLastDraw < DEBOUNCE_MS && timeSinceFirstDraw < MAX_DEBOUNCE_MS) {
            val remaining = DEBOUNCE_MS - timeSinceLastDraw
            FS.log_d(TAG, "UI still active, rescheduling in ${remaining}ms")
            handler.postDelayed(captureRunnable, remaining)
            return
        }

        // Cleared before tracking so that draws caused afterwards start a new debounce cycle.
        pending.set(false)

        try {
            FS.log_d(TAG, "Tracking cross-platform screenshot (self-monitoring)")
            HybridBridge.trackCrossPlatformScreenshot()
        } catch (e: Exception) {
            FS.log_e(TAG, "trackCrossPlatformScreenshot failed during UI change capture", e)
        }
    }

    fun dispose() {
        handler.removeCallbacks(captureRunnable)
        pending.set(false)
    }
}

private const val TAG = "dtxScreenshotSelfMonitor"

// Wait 0.5s before capture (trailing: fires DEBOUNCE_MS after last draw)
private const val DEBOUNCE_MS = 500L

// Force capture 2s after the first draw during sustained activity (uptime, not frame count)
private const val MAX_DEBOUNCE_MS = 2_000L
