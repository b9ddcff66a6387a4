/*
 * Stores the 3rd-generation user id, session id and sequence in a preferences DataStore file under
 * the app's files directory, and reads them back as one inactive session. getInstance creates the
 * instance lazily with double-checked locking on a volatile field, so two threads starting at once
 * still end up sharing one store. A read takes the first emission of the data flow, which is a
 * snapshot of the current values.
 */
package com.dynatrace.agent.session

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dynatrace.agent.session.UserSessionGenerator.SESSION_SEQUENCE_3GEN_MAX
import com.dynatrace.agent.session.UserSessionGenerator.SESSION_SEQUENCE_3GEN_MIN
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * The session store, a DataStore of Preferences in the app's files. DataStore allows one instance per
 * file, so the process has a single data source.
 */
internal class UserSessionDataSource private constructor(file: File) {
  private val dataStore = PreferenceDataStoreFactory.create { file }

  object Keys {
    val USER_ID_3GEN = stringPreferencesKey("user_id_3gen")
    val SESSION_ID_3GEN = stringPreferencesKey("session_id_3gen")
    val SESSION_SEQ_3GEN = longPreferencesKey("session_seq_3gen")
  }

  suspend fun getSession(): UserSession? {
    val preferences = dataStore.data.first()
    // If any of the three keys is missing there is no usable session; for example, a stored user
    // id with no sequence still returns null.
    val userId = preferences[Keys.USER_ID_3GEN] ?: return null
    val sessionId = preferences[Keys.SESSION_ID_3GEN] ?: return null
    val sequence = preferences[Keys.SESSION_SEQ_3GEN] ?: return null
    // A stored session belongs to an earlier start.
    return UserSession(sessionId, userId, sequence, isActive = false)
  }

  suspend fun updateSession(session: UserSession?) {
    dataStore.edit { updateSessionPreferences(it, session, this) }
  }

  /**
   * Any value outside the allowed range falls back to SESSION_SEQUENCE_3GEN_MIN, so a corrupt or
   * out-of-range stored sequence restarts at the minimum instead of being kept.
   */
  fun sanitizeSequence(sequence: Long): Long =
    if (sequence in SESSION_SEQUENCE_3GEN_MIN..SESSION_SEQUENCE_3GEN_MAX) sequence else SESSION_SEQUENCE_3GEN_MIN

  companion object {
    @Volatile
    private var instance: UserSessionDataSource? = null

    fun getInstance(context: Context): UserSessionDataSource =
      instance ?: synchronized(this) {
        instance ?: UserSessionDataSource(File(context.filesDir, "dtx_user_session.preferences_pb"))
          .also { instance = it }
      }
  }
}
