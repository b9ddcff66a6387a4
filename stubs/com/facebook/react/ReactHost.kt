// Stand-in for React Native's ReactHost: runs the app's React instance for its activities.
package com.facebook.react

import android.app.Activity
import com.facebook.react.bridge.ReactContext

interface ReactHost {
  val currentReactContext: ReactContext?

  /** Starts the surface of the JavaScript component [moduleName] in [activity]. */
  fun startSurface(activity: Activity, moduleName: String)

  fun onHostResume(activity: Activity)

  fun onHostPause(activity: Activity)

  fun onHostDestroy(activity: Activity)

  /** True when JavaScript takes the back press. */
  fun onBackPressed(): Boolean
}
