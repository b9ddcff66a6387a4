/*
 * Holds one volatile map reference that update replaces whole; readers see null until the first
 * update.
 */
package com.dynatrace.android.agent

/** The latest configuration handed to JavaScript. */
internal object DynatraceRuntimeConfigurationStore {
  @Volatile
  var configuration: Map<String, Any>? = null
    private set

  fun update(configuration: Map<String, Any>) {
    this.configuration = configuration
  }
}
