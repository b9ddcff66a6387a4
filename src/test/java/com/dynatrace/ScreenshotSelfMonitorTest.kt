/*
 * Checks that enabling replay metrics through the hybrid configuration publisher counts as
 * disabled once the experiment has expired. The monitor is expected to log that decision under its
 * tag, and the cross-platform screenshot counter stays at zero.
 */
package com.dynatrace

import android.os.Looper
import com.calrodor.williamhillnevada.Js
import com.dynatrace.android.agent.HybridBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreenshotSelfMonitorTest {
  @Test
  fun replayMetricsAfterTheExperimentExpiredIsTreatedAsDisabled() {
    val activity = Js.launch().get()
    HybridBridge.configurationPublisher.publish(mapOf("replay_metrics_enabled" to true))
    Js.idle()
    // A draw pass and then three seconds of main-looper time give the monitor its chance to react
    // before the logs and the counter are read.
    activity.window.decorView.viewTreeObserver.dispatchOnDraw()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    val logs = ShadowLog.getLogsForTag("dtxScreenshotSelfMonitor").map { it.msg }
    assertTrue(logs.contains("notify: replay_metrics_enabled=true but experiment expired — treating as disabled"))
    assertEquals(0, HybridBridge.crossPlatformScreenshots.get())
  }
}
