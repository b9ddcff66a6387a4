/*
 * Registers the configuration bridge with React Native as a one-element module list built on the
 * given React context.
 */
package com.dynatrace.android.agent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class DynatraceConfigurationPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(DynatraceConfigurationModule(reactContext))
}
