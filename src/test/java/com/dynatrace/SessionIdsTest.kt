/*
 * Checks the third-generation session IDs from storage through publication. When a test begins,
 * the store already holds a user ID, a session ID and sequence 1. Each later Callback.start
 * increments the sequence, wraps it back to 1 at the maximum, and keeps, replaces or clears the
 * IDs as the configuration says. A ConfigurationSubscriber records every published map, and
 * UserSessionSupplier turns the current session into enrichment attributes, or into nothing.
 */
package com.dynatrace

import com.calrodor.williamhillnevada.Js
import com.dynatrace.agent.OneAgentConfiguration
import com.dynatrace.agent.events.enrichment.EnrichmentAttribute
import com.dynatrace.agent.events.enrichment.UserSessionSupplier
import com.dynatrace.agent.session.UserSessionDataSource
import com.dynatrace.agent.session.UserSessionGenerator.SESSION_SEQUENCE_3GEN_MAX
import com.dynatrace.android.agent.HybridBridge
import com.dynatrace.android.agent.conf.ConfigurationSubscriber
import com.dynatrace.android.callback.Callback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each test ends with 3rd-generation IDs off, so the next app start finds an empty store. */
@RunWith(RobolectricTestRunner::class)
class SessionIdsTest {
  private val store = UserSessionDataSource.getInstance(Js.app)

  /**
   * runBlocking is needed because getSession suspends; null means no session is stored.
   */
  private fun stored() = runBlocking { store.getSession() }

  private fun start(configuration: OneAgentConfiguration = OneAgentConfiguration()) =
    Callback.start(Js.app, configuration)

  @Test
  fun appStartComputesPersistsAndPublishesSessionIds() {
    val first = stored()!!
    assertTrue(first.userId.matches(Regex("[0-9a-f]{32}")))
    assertTrue(first.sessionId.matches(Regex("[0-9a-f]{16}")))
    assertEquals(1L, first.sequenceNumber)
    var published: Map<String, Any>? = null
    // published is set before any further start, so subscribing hands over the current
    // configuration at once.
    HybridBridge.addConfigurationSubscriber(ConfigurationSubscriber { published = it })
    assertEquals(mapOf("rum3gUserId" to first.userId, "rum3gSessionId" to first.sessionId, "rum3gSessionSequence" to "1"), published)

    start()
    assertEquals(first.copy(sequenceNumber = 2), stored())
    assertEquals("2", published!!["rum3gSessionSequence"])

    // A stored sequence at SESSION_SEQUENCE_3GEN_MAX wraps back to 1 on the next start, while both
    // IDs stay the same.
    runBlocking { store.updateSession(first.copy(sequenceNumber = SESSION_SEQUENCE_3GEN_MAX)) }
    start()
    assertEquals(first.copy(sequenceNumber = 1), stored())

    // A stored 0 reads back as 1 without any start in between.
    runBlocking { store.updateSession(first.copy(sequenceNumber = 0)) }
    assertEquals(1L, stored()!!.sequenceNumber)

    // keepRum3gIds = false makes the start draw new IDs and restart the sequence at 1.
    start(OneAgentConfiguration(keepRum3gIds = false))
    val fresh = stored()!!
    assertNotEquals(first.userId, fresh.userId)
    assertNotEquals(first.sessionId, fresh.sessionId)
    assertEquals(1L, fresh.sequenceNumber)

    // Turning the IDs off removes the stored session and republishes the same three keys with
    // empty values instead of dropping them.
    start(OneAgentConfiguration(rum3gIdsEnabled = false))
    assertNull(stored())
    assertEquals(mapOf("rum3gUserId" to "", "rum3gSessionId" to "", "rum3gSessionSequence" to ""), published)
  }

  @Test
  fun userSessionSupplierGivesTheCurrentSessionOrNothing() {
    val session = Callback.userSessionManager!!.session!!
    assertEquals(
      listOf(
        EnrichmentAttribute("dt.rum.us", session.userId),
        EnrichmentAttribute("dt.rum.sn", session.sessionId),
        EnrichmentAttribute("dt.rum.sq", session.sequenceNumber),
      ),
      UserSessionSupplier.forCurrentSession(Callback.userSessionManager!!).supply(),
    )
    // With the IDs off, the supplier yields an empty list instead of attributes.
    start(OneAgentConfiguration(rum3gIdsEnabled = false))
    assertEquals(emptyList<EnrichmentAttribute>(), UserSessionSupplier.forCurrentSession(Callback.userSessionManager!!).supply())
  }
}
