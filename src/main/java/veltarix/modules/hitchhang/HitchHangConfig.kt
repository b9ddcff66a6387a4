package veltarix.modules.hitchhang

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Configuration record for HitchHang module.
 * All properties have defaults.
 */
class HitchHangConfig : Record {
  /** Duration in ms before considering main thread hung. Default: 250ms */
  @Field
  val hangThresholdMs: Long = 250L

  /** Interval in ms between pings. Default: 100ms */
  @Field
  val pingIntervalMs: Long = 100L

  /** Reporting window duration in ms for aggregating hitch metrics. Default: 10000ms */
  @Field
  val reportingWindowMs: Long = 10000L

  /** Multiplier for hitch threshold. Hitch occurs when frame duration exceeds (1000/refreshRate) * multiplier. Default: 1.5 */
  @Field
  val hitchMultiplier: Double = 1.5

  /** Enable debug logging. Default: false */
  @Field
  val debug: Boolean = false
}
