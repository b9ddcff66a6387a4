/*
 * A key paired with any non-null value, plus a helper that appends one such pair to a mutable
 * list.
 */
package com.dynatrace.agent.events.enrichment

internal data class EnrichmentAttribute(val key: String, val value: Any)

internal fun MutableList<EnrichmentAttribute>.addAttribute(key: String, value: Any) {
  add(EnrichmentAttribute(key, value))
}
