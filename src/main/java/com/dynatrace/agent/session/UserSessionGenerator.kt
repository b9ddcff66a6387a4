package com.dynatrace.agent.session

import java.security.SecureRandom

internal object UserSessionGenerator {
    /**
     * 16 random bytes give a 32-character hex user ID; 8 bytes give a 16-character session ID.
     */
    private const val USER_ID_3GEN_BYTE_LENGTH = 16
    private const val SESSION_ID_3GEN_BYTE_LENGTH = 8
    const val SESSION_SEQUENCE_3GEN_MIN = 1L
    /**
     * The upper bound keeps the sequence at most 15 decimal digits.
     */
    const val SESSION_SEQUENCE_3GEN_MAX = 999999999999999L // 15 digits

    /**
     * One shared instance serves all ID generation.
     */
    private val random = SecureRandom()

    internal fun generateUserId(): String = generateHexId(USER_ID_3GEN_BYTE_LENGTH)

    internal fun generateSessionId(): String = generateHexId(SESSION_ID_3GEN_BYTE_LENGTH)

    /**
     * Returns the computed [UserSession], or `null` when 3rd-generation RUM IDs are disabled.
     *
     * - Keep-IDs **enabled** (rum3gIdsEnabled = true, keepIds = true): re-uses the stored IDs and increments the sequence.
     * - Keep-IDs **disabled** (rum3gIdsEnabled = true, keepIds = false): generates fresh IDs and resets the sequence to [SESSION_SEQUENCE_3GEN_MIN].
     * - Disabled 3GEN IDs (rum3gIdsEnabled = false): no session is created.
     */
    internal fun computeSessionIds(
        rum3gIdsEnabled: Boolean,
        keepIds: Boolean,
        storedSession: UserSession?,
    ): UserSession? =
        when {
            !rum3gIdsEnabled -> {
                // 3gen IDs disabled:
                // Not initialize any data related to userID, sessionID, sequenceID.
                null
            }
            // With no stored session, keep-IDs mode behaves like a fresh start: new IDs and
            // sequence 1.
            keepIds -> {
                // Enabled keep 3gen IDs:
                // Reuse the existing userID and sessionID if available and get the incremented sequence.
                // Initialize userID and sessionID only when they have not been set.
                // sequenceID increments by 1 until reaching the max, then starts again from min.
                val userId = storedSession?.userId ?: generateUserId()
                val sessionId = storedSession?.sessionId ?: generateSessionId()
                val sequence =
                    if (storedSession != null) {
                        // For example, a stored 41 becomes 42, and 999999999999999 becomes 1.
                        nextSessionSequence(storedSession.sequenceNumber)
                    } else {
                        SESSION_SEQUENCE_3GEN_MIN
                    }
                UserSession(
                    sessionId = sessionId,
                    userId = userId,
                    sequenceNumber = sequence,
                    isActive = true,
                )
            }
            else -> {
                // Disabled 3gen IDs retention:
                // The userID and sessionID are regenerated. The sequenceID starts with its min value.
                val userId = generateUserId()
                val sessionId = generateSessionId()
                UserSession(
                    sessionId = sessionId,
                    userId = userId,
                    sequenceNumber = SESSION_SEQUENCE_3GEN_MIN,
                    isActive = true,
                )
            }
        }

    /**
     * Returns the next sequence value for sequence starts from 1, increments by 1, capped at
     * [SESSION_SEQUENCE_3GEN_MAX], then wraps back to [SESSION_SEQUENCE_3GEN_MIN].
     */
    internal fun nextSessionSequence(previousSequence: Long): Long =
        if (previousSequence >= SESSION_SEQUENCE_3GEN_MAX) {
            SESSION_SEQUENCE_3GEN_MIN
        } else {
            previousSequence + 1L
        }

    /**
     * Maps secure random numbers to the fixed-length hexadecimal string.
     */
    private fun generateHexId(byteLength: Int): String =
        ByteArray(byteLength)
            .also(random::nextBytes)
            .joinToString(separator = "") { "%02x".format(it) }
}
