/*
 * Checks a cold start where the process start is set to uptime 40. The first home mark, after 700
 * ms of main-looper time, fixes the interactive point, reports fully drawn and gives ttfdMs as
 * that point minus 40. The repeat mark 300 ms later changes nothing.
 */
package veltarix.modules.performance

import android.os.Looper
import android.os.Process
import android.os.SystemClock
import com.calrodor.williamhillnevada.Js
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupColdStartTest {
  @Test
  fun homeMarksInteractiveOnceAndReportsFullyDrawn() {
    // The system records the process start; the module derives its uptime reference from it.
    Process.setStartTimes(40, 40, 40, 40)
    val activity = Js.launch().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    val interactive = SystemClock.uptimeMillis()
    Js.call("Startup", "markAppInteractive", "home")
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    // Ignored: appInteractiveUptimeMs stays at the first mark, so ttfdMs is still interactive -
    // 40.
    Js.call("Startup", "markAppInteractive", "home")

    assertTrue(shadowOf(activity).reportFullyDrawn)
    assertEquals("cold", Js.call("Startup", "getStartupType"))
    assertEquals(
      mapOf(
        "startupType" to "cold",
        "ttfdMs" to interactive - 40,
        "processStartUptimeMs" to 40L,
        "startupReferenceUptimeMs" to 40L,
        "appInteractiveUptimeMs" to interactive,
        "timeInBackgroundMs" to 0L,
        "initialStartupCaptured" to true,
      ),
      Js.call("Startup", "getStartupMetrics"),
    )
  }
}
