/*
 * Checks what the application's onCreate leaves behind: two INFO log lines in order, and the
 * new-architecture entry point at the stable release level. It also checks that the app is
 * registered with the React Native entry point and the Expo lifecycle dispatcher, and that
 * configuration changes are forwarded to that dispatcher.
 */
package com.calrodor.williamhillnevada

import android.content.res.Configuration
import android.util.Log
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  @Test
  fun appStartRunsItsStepsInOrder() {
    val app = Js.app
    // Only these two tags are kept, so other startup logging cannot change the expected list. Each
    // pair compares the log level and the message, in order.
    val logs = ShadowLog.getLogs().filter { it.tag == "FS" || it.tag == "CzrFeatureFlags" }.map { it.type to it.msg }
    assertEquals(
      listOf(Log.INFO to "FS init for ${MainApplication::class.java.name}", Log.INFO to "fixFindShadowNodeByTagRaceCondition=true"),
      logs,
    )
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertSame(app, ReactNativeApplicationEntryPoint.loadedIn)
    assertSame(app, ApplicationLifecycleDispatcher.createdApplication)

    val newConfig = Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
    app.onConfigurationChanged(newConfig)
    assertSame(newConfig, ApplicationLifecycleDispatcher.lastConfiguration)
  }
}
