// Stand-in for React Native's ReactHost implementation. There is no JavaScript engine: the first surface
// creates the React context with its activity current and every package's native modules, once; the
// activity's lifecycle then reaches the context, and no back press is taken by JavaScript.
package com.facebook.react.runtime

import android.app.Activity
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

open class ReactHostImpl(
  private val context: Context,
  private val packages: List<ReactPackage>,
) : ReactHost {
  final override var currentReactContext: ReactApplicationContext? = null
    private set

  private val surfaces = mutableListOf<String>()

  /** The components whose surfaces were started, in order. */
  val startedSurfaces: List<String>
    get() = surfaces.toList()

  override fun startSurface(activity: Activity, moduleName: String) {
    val reactContext = currentReactContext ?: ReactApplicationContext(context).also {
      it.setCurrentActivity(activity)
      currentReactContext = it
      it.addNativeModules(packages.flatMap { reactPackage -> reactPackage.createNativeModules(it) })
      onReactContextCreated(it)
    }
    reactContext.setCurrentActivity(activity)
    surfaces += moduleName
  }

  protected open fun onReactContextCreated(reactContext: ReactApplicationContext) {}

  override fun onHostResume(activity: Activity) {
    currentReactContext?.onHostResume(activity)
  }

  override fun onHostPause(activity: Activity) {
    currentReactContext?.onHostPause()
  }

  override fun onHostDestroy(activity: Activity) {
    currentReactContext?.takeIf { it.currentActivity === activity }?.onHostDestroy()
  }

  /**
   * Always false in this stub, unlike React Native, where a running instance takes the back press
   * and returns true.
   */
  override fun onBackPressed(): Boolean = false
}
