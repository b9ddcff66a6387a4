/*
 * Launches the app and checks the main screen. The splash screen registers the activity, the host
 * starts the main surface, and the bridge and Expo modules each appear once in a set order. It
 * then checks that activity lifecycle steps reach React lifecycle listeners. Last, it checks that
 * back finishes the activity on current versions, while on R it moves a root task to the back.
 */
package com.calrodor.williamhillnevada

import android.os.Build
import com.facebook.react.bridge.LifecycleEventListener
import expo.modules.splashscreen.SplashScreenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun mainScreenStartsTheMainSurfaceWithEveryModuleOnce() {
    val controller = Js.launch()
    val activity = controller.get()
    assertSame(activity, SplashScreenManager.registeredActivity)
    assertEquals(listOf("main"), Js.host.startedSurfaces)
    assertEquals(
      listOf("RNVelveTecSdkWrapperModule", "DortatixReactNative", "DynatraceConfigurationModule"),
      Js.reactContext.nativeModules.map { it.name },
    )
    assertEquals(setOf("Startup", "TapJacking", "HitchHang", "AWSWAFTokenProvider"), Js.expo.moduleNames)
    assertEquals(null, Js.call("TapJacking", "getStoredError"))

    val calls = mutableListOf<String>()
    Js.reactContext.addLifecycleEventListener(object : LifecycleEventListener {
      override fun onHostResume() { calls += "resume" }
      override fun onHostPause() { calls += "pause" }
      override fun onHostDestroy() { calls += "destroy" }
    })
    // Five steps give four listener calls: stop has no host callback, so the expected list is
    // pause, resume, pause, destroy.
    controller.pause().resume().pause().stop().destroy()
    assertEquals(listOf("pause", "resume", "pause", "destroy"), calls)

    // A second activity starts the main surface again, but the host's current context still holds
    // exactly three modules, so none is registered twice.
    Robolectric.buildActivity(MainActivity::class.java).setup()
    assertEquals(listOf("main", "main"), Js.host.startedSurfaces)
    assertEquals(3, Js.reactContext.nativeModules.size)
  }

  @Test
  fun backPressFinishesOnSAndMovesARootTaskBackOnR() {
    val current = Js.launch().get()
    current.onBackPressed()
    assertTrue(current.isFinishing)

    // SDK_INT is set to R for the root and non-root cases, and the finally block sets it to
    // VANILLA_ICE_CREAM even when an assertion fails.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      val root = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      root.onBackPressed()
      assertTrue(shadowOf(root).isTaskMovedToBack)
      assertFalse(root.isFinishing)

      val nonRoot = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      shadowOf(nonRoot).setIsTaskRoot(false)
      nonRoot.onBackPressed()
      assertTrue(nonRoot.isFinishing)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
    }
  }
}
