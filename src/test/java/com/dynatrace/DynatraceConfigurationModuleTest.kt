/*
 * Checks that each published session configuration shows up both as a dynatraceConfiguration event
 * and in DynatraceRuntimeConfigurationStore. After the first launch there is one event with user
 * ID, session ID and sequence 1. A second Callback.start adds an event that differs only in
 * sequence 2, and the store then holds that newer map.
 */
package com.dynatrace

import com.calrodor.williamhillnevada.Js
import com.dynatrace.agent.OneAgentConfiguration
import com.dynatrace.android.agent.DynatraceRuntimeConfigurationStore
import com.dynatrace.android.callback.Callback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynatraceConfigurationModuleTest {
  @Test
  fun javaScriptReceivesEachPublishedConfiguration() {
    Js.launch()
    val session = Callback.userSessionManager!!.session!!
    val expected = mapOf(
      "rum3gUserId" to session.userId,
      "rum3gSessionId" to session.sessionId,
      "rum3gSessionSequence" to "1",
    )
    assertEquals(listOf(expected), Js.events("dynatraceConfiguration"))
    assertEquals(expected, DynatraceRuntimeConfigurationStore.configuration)

    Callback.start(Js.app, OneAgentConfiguration())
    // Adding a pair with an existing key replaces it, so next differs from expected only in the
    // sequence.
    val next = expected + ("rum3gSessionSequence" to "2")
    assertEquals(listOf(expected, next), Js.events("dynatraceConfiguration"))
    assertEquals(next, DynatraceRuntimeConfigurationStore.configuration)
  }
}
