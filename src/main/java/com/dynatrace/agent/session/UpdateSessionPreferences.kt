/*
 * Writes a session's user ID, session ID and sequence number into the given DataStore preferences,
 * or removes all three keys when the session is null, so this function never leaves only part of a
 * session stored.
 */
package com.dynatrace.agent.session

import androidx.datastore.preferences.core.MutablePreferences

internal fun updateSessionPreferences(
    preferences: MutablePreferences,
    newSession: UserSession?,
    source: UserSessionDataSource,
) {
    if (newSession != null) {
        preferences[UserSessionDataSource.Keys.USER_ID_3GEN] = newSession.userId
        preferences[UserSessionDataSource.Keys.SESSION_ID_3GEN] = newSession.sessionId
        // The sequence is passed through the data source's sanitizeSequence before it is stored.
        preferences[UserSessionDataSource.Keys.SESSION_SEQ_3GEN] =
            source.sanitizeSequence(newSession.sequenceNumber)
    } else {
        // Clear all session fields when there is no active session
        preferences.remove(UserSessionDataSource.Keys.USER_ID_3GEN)
        preferences.remove(UserSessionDataSource.Keys.SESSION_ID_3GEN)
        preferences.remove(UserSessionDataSource.Keys.SESSION_SEQ_3GEN)
    }
}
