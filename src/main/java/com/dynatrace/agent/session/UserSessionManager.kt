package com.dynatrace.agent.session

import com.dynatrace.agent.events.TracestateHeader
import com.dynatrace.android.agent.conf.ConfigurationPublisher

internal class UserSessionManager(
    private val dataSource: UserSessionDataSource,
    private val configurationPublisher: ConfigurationPublisher,
) {
    /**
     * Both fields are volatile for cross-thread reads, but they are updated one after another, so
     * a reader can briefly see the new session with the old flag.
     */
    @Volatile
    internal var session: UserSession? = null
        private set

    @Volatile
    internal var rum3gIDsEnabled: Boolean = false
        private set

    suspend fun computeAndPublishSessionIds(
        rum3gIdsEnabled: Boolean,
        keepIds: Boolean,
    ) {
        // The stored session is read first so keep-IDs mode can continue its IDs and sequence.
        val storedSession = dataSource.getSession()

        val newSession =
            UserSessionGenerator.computeSessionIds(
                rum3gIdsEnabled,
                keepIds,
                storedSession,
            )

        // The in-memory values are set before the suspending persist, so readers see the new
        // session even while the write is pending.
        session = newSession
        rum3gIDsEnabled = rum3gIdsEnabled
        // persist the session, it will be filled with new session or reset in case of generator returned null
        dataSource.updateSession(newSession)
        // Update tracestate header snapshot
        TracestateHeader.update3rdGenSession(newSession)
        // publish the values of ids even if not sending them
        configurationPublisher.notify { builder ->
            if (newSession != null) {
                builder
                    .setRum3gUserId(newSession.userId)
                    .setRum3gSessionId(newSession.sessionId)
                    .setRum3gSessionSequence(newSession.sequenceNumber.toString())
            } else {
                // Empty strings replace any IDs published earlier.
                builder
                    .setRum3gUserId("")
                    .setRum3gSessionId("")
                    .setRum3gSessionSequence("")
            }
        }
    }
}
