/*
 * Runs the app's launch under Robolectric and prints what came up: log lines at INFO or above, the
 * surfaces the React host started, the bridge module names and the Expo module names.
 */
package com.calrodor.williamhillnevada

import android.util.Log
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Starts the app as a device does (README: the start command) and prints what started. */
@RunWith(RobolectricTestRunner::class)
class Launch {
  @Test
  fun start() {
    Js.launch()
    println("== Log lines")
    ShadowLog.getLogs().filter { it.type >= Log.INFO }.forEach { println("${it.tag}: ${it.msg}") }
    println("== Main component: ${Js.host.startedSurfaces}")
    println("== Bridge modules: ${Js.reactContext.nativeModules.map { it.name }}")
    println("== Expo modules: ${Js.expo.moduleNames}")
  }
}
