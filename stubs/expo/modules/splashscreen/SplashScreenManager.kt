// Stand-in for Expo's SplashScreenManager. There is no splash screen to draw; it keeps the activity it was
// registered on.
package expo.modules.splashscreen

import android.app.Activity
import java.lang.ref.WeakReference

object SplashScreenManager {
  private var registered: WeakReference<Activity>? = null

  val registeredActivity: Activity?
    get() = registered?.get()

  fun registerOnActivity(activity: Activity) {
    // Only stored here; Expo's manager installs the splash screen.
    registered = WeakReference(activity)
  }
}
