/*
 * Checks that finishing and destroying the launched activity sets a user-finished flag that
 * consumeUserFinishedFlag returns true once and then clears; before that it reads false.
 * startupCallbacks counts the StartupActivityCallbacks on the application through its private
 * callback list.
 */
package veltarix.modules.performance

import com.calrodor.williamhillnevada.Js
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class StartupUserFinishedTest {
  @Test
  fun finishingRootActivityLeavesFlagForOneRead() {
    val controller = Js.launch()
    assertEquals(false, Js.call("Startup", "consumeUserFinishedFlag"))
    // Exactly one StartupActivityCallbacks is registered after launch.
    assertEquals(1, startupCallbacks())

    controller.get().finish()
    controller.pause().stop().destroy()

    assertEquals(true, Js.call("Startup", "consumeUserFinishedFlag"))
    assertEquals(false, Js.call("Startup", "consumeUserFinishedFlag"))
  }
}

/** The StartupActivityCallbacks registered on the application. */
fun startupCallbacks() =
  ReflectionHelpers.getField<List<*>>(Js.app, "mActivityLifecycleCallbacks").count { it is StartupActivityCallbacks }
