/*
 * Checks that consumeUserFinishedFlag, run through a context whose OnCreate has no Application to
 * register on, still leaves exactly one StartupActivityCallbacks on the application, and that a
 * later real launch does not add a second one.
 */
package veltarix.modules.performance

import android.content.Context
import android.content.ContextWrapper
import com.calrodor.williamhillnevada.Js
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupConsumeFirstTest {
  @Test
  fun consumeBeforeOnCreateRegistersCallbacksOnce() {
    // A React context that yields no Application, so OnCreate registers nothing.
    val noApp = object : ContextWrapper(Js.app) {
      // Returning itself instead of the application means no Application can be reached through
      // this context.
      override fun getApplicationContext(): Context = this
    }
    AppContext(ReactApplicationContext(noApp), listOf(StartupModule::class.java))
      .callFunction("Startup", "consumeUserFinishedFlag")
    assertEquals(1, startupCallbacks())

    Js.launch()
    Js.call("Startup", "consumeUserFinishedFlag")
    assertEquals(1, startupCallbacks())
  }
}
