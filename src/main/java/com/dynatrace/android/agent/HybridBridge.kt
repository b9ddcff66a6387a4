/*
 * The process-wide entry point for the React Native side. Subscribers register with the shared
 * configuration publisher, which Callback also hands to the session manager. Screenshot tracking
 * bumps an atomic counter, so increments from several threads are not lost.
 */
package com.dynatrace.android.agent

import com.dynatrace.android.agent.conf.ConfigurationPublisher
import com.dynatrace.android.agent.conf.ConfigurationSubscriber
import java.util.concurrent.atomic.AtomicInteger

/** What the cross-platform (React Native) side reaches of the agent. */
object HybridBridge {
  internal val configurationPublisher = ConfigurationPublisher()

  /** Cross-platform screenshots tracked with the agent. */
  internal val crossPlatformScreenshots = AtomicInteger()

  fun addConfigurationSubscriber(subscriber: ConfigurationSubscriber) {
    configurationPublisher.subscribe(subscriber)
  }

  fun trackCrossPlatformScreenshot() {
    crossPlatformScreenshots.incrementAndGet()
  }
}
