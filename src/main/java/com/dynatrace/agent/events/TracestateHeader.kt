/*
 * Keeps one process-wide session snapshot in a volatile field, so a write on one thread is seen by
 * reads on other threads; null clears it.
 */
package com.dynatrace.agent.events

import com.dynatrace.agent.session.UserSession

/** Holds the snapshot of the 3rd-generation session that the tracestate header carries. */
internal object TracestateHeader {
  @Volatile
  private var session3rdGen: UserSession? = null

  fun update3rdGenSession(session: UserSession?) {
    session3rdGen = session
  }
}
