/*
 * Checks under Robolectric that the TapJacking module makes the content view drop obscured touches
 * without error, and that with no activity it stores and emits the error.
 */
package veltarix.modules.tapjacking

import android.view.View
import com.calrodor.williamhillnevada.Js
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapJackingModuleTest {
  @Test
  fun contentViewOfCurrentActivityFiltersObscuredTouches() {
    val activity = Js.launch().get()
    assertTrue(activity.findViewById<View>(android.R.id.content)!!.filterTouchesWhenObscured)
    assertNull(Js.call("TapJacking", "getStoredError"))
    assertEquals(emptyList<Any>(), Js.events("onError"))
  }

  @Test
  fun noActivityIsStoredAndSentAsError() {
    // The getCurrentActivity of this context stays null until setCurrentActivity or onHostResume
    // is called, and the test calls neither. Its emitToJavaScript stores a map payload as a plain
    // map, so mapOf can equal it.
    val reactContext = ReactApplicationContext(Js.app)
    val expo = AppContext(reactContext, listOf(TapJackingModule::class.java))
    val error = "TapJackingModule: activity is null"
    assertEquals(error, expo.callFunction("TapJacking", "getStoredError"))
    assertEquals(listOf("onError" to mapOf("value" to error)), reactContext.emittedEvents.map { it.key to it.value })
  }
}
