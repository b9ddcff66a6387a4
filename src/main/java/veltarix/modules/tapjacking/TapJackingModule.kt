/*
 * Expo module named TapJacking that, when the module is created, turns on obscured-touch filtering
 * for the current activity's content view and, on Android S and newer, hides overlay windows. A
 * missing activity or view is recorded in storedError, which getStoredError returns, and is also
 * sent as an onError event.
 */
package veltarix.modules.tapjacking

import android.app.Activity
import android.os.Build
import android.view.View

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class TapJackingModule : Module() {
  /**
   * Holds the latest failure message; it stays null until a failure and is never cleared on
   * success.
   */
  private var storedError: String? = null

  override fun definition() = ModuleDefinition {
    Name(MODULE_NAME)

    Events("onError")

    Function("getStoredError") {
      storedError
    }

    OnCreate {
      println("TapJackingModule: Activity onCreate")
      val act = this@TapJackingModule.appContext.currentActivity
      if (act == null) {
        storedError = "TapJackingModule: activity is null"
        sendEvent("onError", mapOf(
          "value" to "TapJackingModule: activity is null"
        ))
        return@OnCreate
      }

      applyTapJackingProtection(act)
    }
  }

  private fun applyTapJackingProtection(activity: Activity) {
    // Looks up the activity's root content view, and a null result stops the method before any
    // protection is applied.
    val view = activity.findViewById<View>(android.R.id.content)
    if (view == null) {
      storedError = "TapJackingModule: view is null"
      sendEvent("onError", mapOf(
        "value" to "TapJackingModule: view is null"
      ))
      return
    }
    // Makes the view drop touches delivered while another visible window covers it.
    view.filterTouchesWhenObscured = true
    println("TapJackingModule: applied filterTouchesWhenObscured")

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      println("TapJackingModule: Detected Android S or higher, applying setHideOverlayWindows")
      // The window change is posted to the UI thread, so it can take effect after this method has
      // returned.
      activity.runOnUiThread {
        activity.window.setHideOverlayWindows(true)
        println("TapJackingModule: applied setHideOverlayWindows")
      }
    }
  }

  companion object {
    private const val MODULE_NAME = "TapJacking"
    private const val TAG = "TapJackingModule"
  }
}
