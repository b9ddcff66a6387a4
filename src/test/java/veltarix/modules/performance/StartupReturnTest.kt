/*
 * Checks startup type and metrics over an activity's life with frames paused, so only pass moves
 * the clock. A return after stop that only resumes is hot and is measured from the resume; a new
 * launch after stop is warm. Marks here never report fully drawn, and briefly showing another
 * activity of the app is not a return.
 */
package veltarix.modules.performance

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import com.calrodor.williamhillnevada.Js
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class StartupReturnTest {
  private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  private fun metrics(vararg keys: String) = (Js.call("Startup", "getStartupMetrics") as Map<*, *>).let { m -> keys.map { m[it] } }

  @Test
  fun resumeIsHotAndRecreateIsWarm() {
    // Time passes only when the test says so, not with each frame.
    ShadowChoreographer.setPaused(true)
    val controller = Js.launch()
    Js.call("Startup", "markAppInteractive", "login")
    assertFalse(shadowOf(controller.get()).reportFullyDrawn)

    controller.pause().stop()
    pass(5000)
    controller.restart().resume()
    val hotAt = SystemClock.uptimeMillis()
    assertEquals("hot", Js.call("Startup", "getStartupType"))
    // Background time is the 5000 ms between stop and restart; the earlier login mark left
    // interactive time at 0.
    assertEquals(listOf(hotAt, 5000L, 0L), metrics("startupReferenceUptimeMs", "timeInBackgroundMs", "appInteractiveUptimeMs"))
    pass(200)
    Js.call("Startup", "markAppInteractive", "home")
    assertFalse(shadowOf(controller.get()).reportFullyDrawn)
    // The home mark 200 ms after the hot reference gives interactive time hotAt + 200 and ttfdMs
    // 200.
    assertEquals(listOf(hotAt + 200, 200L), metrics("appInteractiveUptimeMs", "ttfdMs"))

    // Another screen of the app opened and left again is no return from the background.
    controller.pause()
    val other = Robolectric.buildActivity(Activity::class.java).setup()
    controller.stop()
    pass(1000)
    other.pause()
    controller.restart().resume()
    other.stop().destroy()
    // Reference and interactive time are unchanged, so no new hot start was recorded.
    assertEquals(listOf("hot", hotAt, hotAt + 200), metrics("startupType", "startupReferenceUptimeMs", "appInteractiveUptimeMs"))

    controller.pause().stop()
    pass(3000)
    val warm = Js.launch()
    assertEquals("warm", Js.call("Startup", "getStartupType"))
    // The 3000 ms pass counts as background time, and interactive time resets to 0 for the new
    // start.
    assertEquals(listOf(3000L, 0L), metrics("timeInBackgroundMs", "appInteractiveUptimeMs"))

    // After a warm start, a return that only resumes is hot again.
    warm.pause().stop()
    pass(2000)
    warm.restart().resume()
    assertEquals(listOf("hot", 2000L), metrics("startupType", "timeInBackgroundMs"))
  }
}
