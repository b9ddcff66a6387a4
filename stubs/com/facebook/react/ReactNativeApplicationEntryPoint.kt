// Stand-in for React Native's application entry point: loads React Native for the application.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  @Volatile
  var loadedIn: Context? = null
    private set

  @JvmStatic
  fun loadReactNative(context: Context) {
    loadedIn = context
  }
}
