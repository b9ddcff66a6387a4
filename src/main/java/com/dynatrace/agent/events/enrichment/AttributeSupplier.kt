/*
 * A source that returns a list of key-value enrichment attributes each time it is asked.
 */
package com.dynatrace.agent.events.enrichment

internal interface AttributeSupplier {
  fun supply(): List<EnrichmentAttribute>
}
