/*
 * Measures frame pacing by chaining a Choreographer frame callback: each doFrame takes the gap
 * since the previous frame time and counts it. A gap above frameBudgetMs times hitchMultiplier is
 * also counted as a hitch, and the largest gap is kept. Once reportingWindowMs has elapsed, the
 * totals go to onWindowComplete and the counters restart. start arms the chain and stop removes
 * it, flushing any partial window; the AtomicBoolean makes repeated calls of either a no-op.
 */
package veltarix.modules.hitchhang

import android.view.Choreographer
import com.fullstory.FS
import java.util.concurrent.atomic.AtomicBoolean

class HitchTracker(
    private val frameBudgetMs: Double,
    private val reportingWindowMs: Long,
    private val hitchMultiplier: Double = 1.5,
    private val debug: Boolean,
    private val onWindowComplete: (
        totalFrames: Int,
        hitchCount: Int,
        hitchRatio: Double,
        worstFrameMs: Double,
        windowDurationMs: Long,
        windowEndTimestamp: Long
    ) -> Unit
) : Choreographer.FrameCallback {

    companion object {
        private const val TAG = "HitchTracker"
        private const val NANOS_PER_MS = 1_000_000.0
    }

    private var totalFrames = 0
    private var hitchCount = 0
    private var previousFrameTimeNanos = 0L
    private var windowStartTimeNanos = 0L
    private var worstFrameMs = 0.0
    private val isRunning = AtomicBoolean(false)

    fun start() {
        // getAndSet ensures a second start posts no second callback, which would double-count
        // every frame.
        if (isRunning.getAndSet(true)) {
            if (debug) FS.log_d(TAG, "Already running")
            return
        }

        if (debug) {
            FS.log_d(TAG, "Starting hitch tracker, frameBudget=${frameBudgetMs}ms, hitchThreshold=${frameBudgetMs * hitchMultiplier}ms, window=${reportingWindowMs}ms")
        }

        // The first frame after (re)starting only marks the window start
        previousFrameTimeNanos = 0L
        resetWindow()
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun stop() {
        if (isRunning.getAndSet(false)) {
            if (debug) FS.log_d(TAG, "Stopping hitch tracker")
            Choreographer.getInstance().removeFrameCallback(this)

            // Emit partial window if there are frames
            if (totalFrames > 0) {
                emitWindow()
            }
        }
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!isRunning.get()) return

        if (previousFrameTimeNanos != 0L) {
            // With a 16.67 ms budget and the default 1.5 multiplier the threshold is 25 ms, so a
            // 33 ms gap counts as a hitch and a 20 ms gap does not.
            val frameDurationMs = (frameTimeNanos - previousFrameTimeNanos) / NANOS_PER_MS
            totalFrames++

            if (frameDurationMs > frameBudgetMs * hitchMultiplier) {
                hitchCount++
            }

            if (frameDurationMs > worstFrameMs) {
                worstFrameMs = frameDurationMs
            }

            val elapsedMs = (frameTimeNanos - windowStartTimeNanos) / NANOS_PER_MS
            if (elapsedMs >= reportingWindowMs) {
                // Reporting runs before the window start moves to this frame, since emitWindow
                // reads the old start; the next window then begins at this frame, so no interval
                // is lost.
                emitWindow()
                resetWindow()
                windowStartTimeNanos = frameTimeNanos
            }
        } else {
            windowStartTimeNanos = frameTimeNanos
        }

        previousFrameTimeNanos = frameTimeNanos

        if (isRunning.get()) {
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    private fun emitWindow() {
        if (totalFrames == 0) return

        val hitchRatio = hitchCount.toDouble() / totalFrames
        // Duration runs to the last frame time seen, so it can differ slightly from
        // reportingWindowMs.
        val windowDurationMs = ((previousFrameTimeNanos - windowStartTimeNanos) / NANOS_PER_MS).toLong()

        if (debug) {
            FS.log_d(TAG, "Window complete: frames=$totalFrames, hitches=$hitchCount, ratio=${"%.3f".format(hitchRatio)}, worst=${"%.1f".format(worstFrameMs)}ms, duration=${windowDurationMs}ms")
        }

        onWindowComplete(
            totalFrames,
            hitchCount,
            hitchRatio,
            worstFrameMs,
            windowDurationMs,
            System.currentTimeMillis()
        )
    }

    private fun resetWindow() {
        totalFrames = 0
        hitchCount = 0
        worstFrameMs = 0.0
    }
}
