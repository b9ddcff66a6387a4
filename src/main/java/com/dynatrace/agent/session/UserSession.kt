/*
 * Immutable snapshot of one session's IDs, sequence number and active flag.
 */
package com.dynatrace.agent.session

internal data class UserSession(
    val sessionId: String,
    val userId: String,
    val sequenceNumber: Long,
    val isActive: Boolean,
)
