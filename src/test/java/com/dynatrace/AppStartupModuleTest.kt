/*
 * Checks that the startup-manager provider picks its implementation by Android API level.
 * managerAt fakes Build.VERSION.SDK_INT through reflection, builds an AppStartupModule with fresh
 * dependencies and a visibility supplier that always answers FOREGROUND, and asks it for a
 * manager. It then restores the real level, so later code in the same run sees the true value.
 */
package com.dynatrace

import android.os.Build
import com.dynatrace.agent.OneAgentConfiguration
import com.dynatrace.agent.OneAgentStartupEventDispatcher
import com.dynatrace.agent.common.time.TimeProvider
import com.dynatrace.agent.di.AppStartupModule
import com.dynatrace.agent.di.SessionInformationProvider
import com.dynatrace.agent.lifecycle.AppStartupManagerImpl
import com.dynatrace.agent.lifecycle.AppStartupManagerImplLegacy
import com.dynatrace.agent.lifecycle.model.VisibilityStatus
import com.dynatrace.agent.useraction.UserActionController
import com.dynatrace.agent.view.NavigationTracker
import com.dynatrace.android.callback.Callback
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppStartupModuleTest {
  private fun managerAt(sdk: Int): Any {
    // Saved before the override so the finally block can put it back even when construction
    // throws.
    val saved = Build.VERSION.SDK_INT
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    try {
      return AppStartupModule(
        TimeProvider(),
        OneAgentStartupEventDispatcher(),
        SessionInformationProvider(),
        NavigationTracker(),
        { VisibilityStatus.FOREGROUND },
        UserActionController(),
        OneAgentConfiguration(),
      ).provideAppStartupManager()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", saved)
    }
  }

  @Test
  fun managerFollowsTheApiLevel() {
    assertTrue(Callback.appStartupManager is AppStartupManagerImpl)
    // 29 and 28 sit on either side of the switch: 29 must yield AppStartupManagerImpl and 28 the
    // legacy class.
    assertTrue(managerAt(29) is AppStartupManagerImpl)
    assertTrue(managerAt(28) is AppStartupManagerImplLegacy)
  }
}
