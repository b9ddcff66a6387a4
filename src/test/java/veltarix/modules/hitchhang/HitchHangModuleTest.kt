/*
 * Checks the hitch and hang monitor. With the Choreographer paused, each idleFor of the main
 * looper makes one frame of the given length. Each closed reporting window emits
 * onHitchWindowComplete with frame count, hitch count, ratio, worst frame and span. Restarting or
 * stopping closes the open window. A watchdog thread pings the main thread, a hang is reported
 * when time passes without the looper running, and stop must end that thread.
 */
package veltarix.modules.hitchhang

import android.os.Looper
import com.calrodor.williamhillnevada.Js
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class HitchHangModuleTest {
  /** Each step runs the main thread for one frame that lasts [ms]. */
  private fun frames(vararg ms: Long) = ms.forEach { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it)) }

  private fun windows() = Js.events("onHitchWindowComplete").map {
    val w = it as Map<*, *>
    // Fails if an event has any other key set; timestamp must be present but is left out of the
    // compared list.
    assertEquals(setOf("totalFrames", "hitchCount", "hitchRatio", "worstFrameMs", "windowDurationMs", "timestamp"), w.keys)
    listOf(w["totalFrames"], w["hitchCount"], w["hitchRatio"], w["worstFrameMs"], w["windowDurationMs"])
  }

  private fun config() = Js.call("HitchHang", "getConfig") as Map<*, *>

  @Test
  fun reportsHitchWindowsAndHangsUntilStopped() {
    Js.launch()
    // Frames come only when the test runs the main looper.
    ShadowChoreographer.setPaused(true)
    Js.call("HitchHang", "start", mapOf("reportingWindowMs" to 100.0, "debug" to true))
    assertEquals(
      mapOf("hangThresholdMs" to 250L, "pingIntervalMs" to 100L, "reportingWindowMs" to 100L, "debug" to true, "isRunning" to true),
      config(),
    )

    // At 60 Hz a frame over 16.67 ms x 1.5 is a hitch; the first frame opens the window.
    frames(16, 16, 16, 16, 40, 16)
    // At the 25 ms hitch limit, one 40 ms frame among five gives hitchCount 1 and ratio 1 / 5 =
    // 0.2.
    assertEquals(listOf(listOf(5, 1, 0.2, 40.0, 88L)), windows())

    frames(16, 16)
    val before = System.currentTimeMillis()
    // Restarting closes the two-frame window still open: 32 ms, no hitch, worst frame 16.
    Js.call("HitchHang", "start", mapOf("hangThresholdMs" to 100.0, "pingIntervalMs" to 20.0))
    assertEquals(listOf(2, 0, 0.0, 16.0, 32L), windows()[1])
    // Order follows the map: hangThresholdMs, pingIntervalMs, then reportingWindowMs and debug
    // back at 10000 and false, because options left out take defaults rather than earlier values.
    assertEquals(listOf(100L, 20L, 10000L, false, true), config().values.toList())
    frames(16, 16, 16)

    // The main thread does not run while time passes: the watchdog's ping goes unanswered.
    while (Js.events("onHangDetected").isEmpty() && System.currentTimeMillis() - before < 1000) {
      Thread.sleep(10)
      ShadowSystemClock.advanceBy(Duration.ofMillis(10))
    }
    val hang = Js.events("onHangDetected").first() as Map<*, *>
    assertTrue(hang["duration"] as Long >= 100)
    assertTrue(hang["timestamp"] as Long in before..System.currentTimeMillis())

    Js.call("HitchHang", "stop")
    assertEquals(listOf(2, 0, 0.0, 16.0, 32L), windows()[2])
    assertEquals(false, config()["isRunning"])
    // Every thread named HitchHangWatchdog must end within a second of stop.
    Thread.getAllStackTraces().keys.filter { it.name == "HitchHangWatchdog" }.forEach {
      it.join(1000)
      assertTrue(!it.isAlive)
    }
  }
}
