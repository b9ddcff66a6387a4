/*
 * Holds the current configuration map and the subscriber list under the object's lock, so
 * subscribe, notify and publish never interleave. notify edits a copy of the current map through a
 * Builder and publishes the result. publish replaces the map and calls every subscriber in
 * registration order.
 */
package com.dynatrace.android.agent.conf

/** Keeps the current configuration and hands each new one to every subscriber. */
internal class ConfigurationPublisher {
  private val subscribers = mutableListOf<ConfigurationSubscriber>()
  private var configuration: Map<String, Any>? = null

  /** A subscriber added after a configuration was published gets the latest at once. */
  @Synchronized
  fun subscribe(subscriber: ConfigurationSubscriber) {
    subscribers += subscriber
    configuration?.let(subscriber::notify)
  }

  @Synchronized
  fun notify(update: (Builder) -> Unit) {
    publish(Builder(configuration.orEmpty()).also(update).configuration)
  }

  @Synchronized
  fun publish(configuration: Map<String, Any>) {
    this.configuration = configuration
    subscribers.forEach { it.notify(configuration) }
  }

  class Builder(configuration: Map<String, Any>) {
    /**
     * A mutable copy, so builder edits leave the publisher's map alone until publish replaces it.
     */
    internal val configuration = configuration.toMutableMap()

    fun setRum3gUserId(userId: String) = apply { configuration["rum3gUserId"] = userId }

    fun setRum3gSessionId(sessionId: String) = apply { configuration["rum3gSessionId"] = sessionId }

    fun setRum3gSessionSequence(sequence: String) = apply { configuration["rum3gSessionSequence"] = sequence }
  }
}
