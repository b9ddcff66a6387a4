/*
 * Bridges native configuration updates to React Native JavaScript. On construction it subscribes
 * to configuration changes through HybridBridge and sets up ScreenshotSelfMonitor. Each received
 * map is saved to DynatraceRuntimeConfigurationStore, then emitted as a "dynatraceConfiguration"
 * device event.
 */
package com.dynatrace.android.agent

import com.dynatrace.android.agent.conf.ConfigurationSubscriber
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule

class DynatraceConfigurationModule(
  reactContext: ReactApplicationContext?
) : ReactContextBaseJavaModule(reactContext) {

  /**
   * The screenshot monitor is initialized only when a React context is present.
   */
  init {
    setupInternalListener()
    reactApplicationContext?.let { ScreenshotSelfMonitor.initialize(it) }
  }

  private fun setupInternalListener() {
    HybridBridge.addConfigurationSubscriber(object : ConfigurationSubscriber {
      override fun notify(configuration: Map<String, Any>) {
        // The store is updated before the event is emitted.
        DynatraceRuntimeConfigurationStore.update(configuration)
        val jsEventEmitter = reactApplicationContext.getJSModule(
          DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        )
        jsEventEmitter.emit("dynatraceConfiguration", Arguments.makeNativeMap(configuration))
      }
    })
  }

  /**
   * React Native exposes the module to JavaScript under this name.
   */
  override fun getName(): String {
    return "DynatraceConfigurationModule"
  }
}
