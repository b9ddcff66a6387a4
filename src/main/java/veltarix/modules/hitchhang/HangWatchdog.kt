package veltarix.modules.hitchhang

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.fullstory.FS
import java.util.concurrent.atomic.AtomicBoolean

/**
 * HangWatchdog - Uses ping-pong technique to detect main thread stalls
 *
 * Ping-Pong Flow:
 * 1. Watchdog sends ping to main thread every pingIntervalMs (default: 100ms)
 * 2. If main thread doesn't respond within hangThresholdMs (default: 250ms): hang detected
 * 3. Hang with duration reported via callback
 *
 * This measures main thread responsiveness rather than frame production.
 *
 * Runs watchdog logic on a dedicated HandlerThread so it keeps working
 * even when the main thread is completely blocked.
 */
internal class HangWatchdog(
  private val hangThresholdMs: Long,
  private val pingIntervalMs: Long,
  private val debug: Boolean,
  private val onHangDetected: (durationMs: Long, timestamp: Long) -> Unit
) {
  companion object {
    private const val TAG = "HangWatchdog"
    private const val THREAD_NAME = "HitchHangWatchdog"
  }

  private val isRunning = AtomicBoolean(false)
  private val isPending = AtomicBoolean(false)

  private var watchdogThread: HandlerThread? = null
  private var watchdogHandler: Handler? = null
  private var mainHandler: Handler? = null

  @Volatile
  private var pingStartTimeNanos: Long = 0L

  /**
   * Start the watchdog.
   * Creates a dedicated HandlerThread for watchdog work.
   */
  @Synchronized
  fun start() {
    // getAndSet makes a second start a no-op, so only one watchdog thread and one ping loop ever
    // exist per running instance.
    if (isRunning.getAndSet(true)) {
      if (debug) {
        FS.log_d(TAG, "Already running")
      }
      return
    }

    try {
      // Create main thread handler for ping operations
      mainHandler = Handler(Looper.getMainLooper())

      // Create dedicated watchdog thread
      watchdogThread = HandlerThread(THREAD_NAME).apply {
        start()
      }
      // The looper is only available after the thread has been started, so this must follow
      // start().
      watchdogHandler = Handler(watchdogThread!!.looper)

      if (debug) {
        FS.log_d(TAG, "Started watchdog thread, ping interval=${pingIntervalMs}ms, threshold=${hangThresholdMs}ms")
      }

      // Don't send initial ping - let the loop handle it
      schedulePing()
    } catch (e: Exception) {
      FS.log_w(TAG, "Failed to initialize watchdog: ${e.message}")
      // Clearing the flag lets a later start() try again instead of being treated as already
      // running.
      isRunning.set(false)
    }
  }

  /**
   * Stop the watchdog and clean up resources.
   */
  @Synchronized
  fun stop() {
    if (!isRunning.getAndSet(false)) {
      return
    }

    if (debug) {
      FS.log_d(TAG, "Stopping watchdog")
    }

    // Clearing both handlers drops any queued tick and any ping still waiting in the main queue.
    // These handlers are private, so no other main-thread messages are touched.
    watchdogHandler?.removeCallbacksAndMessages(null)
    mainHandler?.removeCallbacksAndMessages(null)

    watchdogThread?.quitSafely()
    watchdogThread = null
    watchdogHandler = null
    mainHandler = null

    // Cleared so that a later start() sends a fresh ping instead of judging an old one.
    isPending.set(false)
  }

  /**
   * Schedule next ping after the configured interval.
   */
  private fun schedulePing() {
    val handler = watchdogHandler
    handler?.postDelayed({
      // A tick that was already dequeued before stop() can still run, even after a new start(), so
      // it checks that its own thread is still the running one. The lock keeps stop() and start()
      // from running in the middle of a tick.
      synchronized(this) {
        if (!isRunning.get() || handler !== watchdogHandler) return@postDelayed
        sendPing()
      }
    }, pingIntervalMs)
  }

  /**
   * Send a ping to the main thread and check if response arrives within threshold.
   */
  private fun sendPing() {
    // Check if previous ping is still pending (main thread hasn't responded)
    if (isPending.get()) {
      // Elapsed time is only sampled on each tick. With a 100ms interval and a 250ms threshold, a
      // ping sent at 0 is checked at 100, 200 and 300, and a hang is reported as 300ms.
      val elapsedMs = (System.nanoTime() - pingStartTimeNanos) / 1_000_000

      if (elapsedMs >= hangThresholdMs) {
        if (debug) {
          FS.log_d(TAG, "Hang detected: ${elapsedMs}ms")
        }
        // Each pending ping is reported at most once. Clearing the flag makes the next tick send a
        // new ping, so a continuing stall is reported again, measured from that new ping.
        onHangDetected(elapsedMs, System.currentTimeMillis())
        // Reset pending state - we've reported the hang
        isPending.set(false)
      }
      // If not yet over threshold, keep waiting
      schedulePing()
      return
    }

    // Send new ping
    pingStartTimeNanos = System.nanoTime()
    isPending.set(true)

    mainHandler?.post {
      // Main thread responded - clear pending state
      isPending.set(false)

      val actualDuration = (System.nanoTime() - pingStartTimeNanos) / 1_000_000
      // Only responses slower than 50ms are logged, so normal pings don't flood the log.
      if (debug && actualDuration > 50) {
        FS.log_d(TAG, "Ping response: ${actualDuration}ms")
      }
    }

    // Schedule next ping
    schedulePing()
  }
}
