/*
 * A test helper that drives the app from the JavaScript side. launch starts the launcher activity,
 * idle runs queued main-thread work, and call, callAsync and bridge invoke native code the way
 * JavaScript does. The accessors read the application, host, React context and Expo context afresh
 * on every use, and they fail with a null-pointer exception if no context exists yet. Settled
 * implements both promise interfaces and fails the test if it is settled twice.
 */
package com.calrodor.williamhillnevada

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import expo.modules.ExpoReactHostFactory.ExpoReactHost
import expo.modules.kotlin.AppContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Plays the JavaScript side of the app: launches it as a device does, calls native code and reads its events. */
object Js {
  val app: MainApplication
    get() = RuntimeEnvironment.getApplication() as MainApplication

  val host: ExpoReactHost
    get() = app.reactHost as ExpoReactHost

  val reactContext: ReactApplicationContext
    get() = host.currentReactContext!!

  val expo: AppContext
    get() = host.appContext!!

  /** Starts MainActivity from the launcher intent, through create, start and resume, with the install-time permissions granted. */
  fun launch(): ActivityController<out MainActivity> {
    // Granted before the activity starts, so permission checks made during startup already see
    // them.
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.HIDE_OVERLAY_WINDOWS)
    // The launcher intent from the manifest names the activity class. asSubclass fails if that
    // class is not a MainActivity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activityClass = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    // Adds NEW_TASK as a launcher would. setup runs create, start, post-create, resume and
    // visible, and idle then drains work posted during startup.
    return Robolectric.buildActivity(activityClass, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().also { idle() }
  }

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  fun <T : NativeModule> module(type: Class<T>): T = reactContext.getNativeModule(type)!!

  fun call(module: String, function: String, vararg args: Any?): Any? = expo.callFunction(module, function, args.toList())

  /**
   * Returns the promise at once; the async function may settle it later, so callers must check
   * settled.
   */
  fun callAsync(module: String, function: String) = Settled().also { expo.callAsyncFunction(module, function, it) }

  /** The payloads JavaScript received under [name], in order. */
  fun events(name: String): List<Any?> = reactContext.emittedEvents.filter { it.key == name }.map { it.value }

  /**
   * Goes through the bridge's own conversion, so numbers read back from the map are doubles.
   */
  fun map(vararg entries: Pair<String, Any?>): ReadableMap = Arguments.makeNativeMap(mapOf(*entries))

  /** A JavaScript promise, as React Native and Expo hand it to native code; it may settle once. */
  class Settled : com.facebook.react.bridge.Promise, expo.modules.kotlin.Promise {
    var settled = false
    var value: Any? = null
    var code: String? = null
    var message: String? = null

    override fun resolve(value: Any?) {
      // check throws IllegalStateException, so a second resolve or reject fails the test instead
      // of overwriting the first outcome.
      check(!settled) { "settled twice" }
      settled = true
      this.value = value
    }

    override fun reject(code: String, message: String) {
      check(!settled) { "settled twice" }
      settled = true
      this.code = code
      this.message = message
    }
  }

  /** Calls a bridge method the way JavaScript does and runs the main thread until it has settled. */
  fun bridge(call: (Settled) -> Unit): Settled = Settled().also { call(it); idle() }
}
