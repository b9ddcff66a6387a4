/*
 * Checks the WAF token provider module against a local HTTP server that answers /token?domain=…
 * with a token built from the domain, or with 503 for down.example. Each answer waits for a
 * semaphore permit, so a test can see a getToken that is still pending, then release the answer
 * and poll until the call settles. The cases cover getToken before init, waiting for the first
 * token, and errors sent as onTokenError events while pending calls resolve to null.
 */
package com.velverel.digital.core.networking

import com.calrodor.williamhillnevada.Js
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AWSWAFTokenProviderModuleTest {
  private val m = "AWSWAFTokenProvider"
  // Each answer waits for a permit, so a test can call getToken before the token arrives.
  private val answer = Semaphore(0)
  /**
   * Port 0 on loopback lets the system choose a free port, which url reads back.
   */
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/token") { exchange ->
      answer.tryAcquire(5, TimeUnit.SECONDS)
      val domain = exchange.requestURI.query.removePrefix("domain=")
      // For example, domain=app.example gets 200 with the body token-for-app.example.
      val (code, body) = if (domain == "down.example") 503 to "down" else 200 to "token-for-$domain"
      exchange.sendResponseHeaders(code, body.length.toLong())
      exchange.responseBody.use { it.write(body.toByteArray()) }
    }
    start()
  }
  private val url = "http://127.0.0.1:${server.address.port}/token"

  @After
  fun stop() {
    answer.release(10)
    server.stop(0)
  }

  /**
   * Polls every 10 ms for up to 5 s, then fails if the call has still not settled.
   */
  private fun await(settled: Js.Settled) {
    val end = System.currentTimeMillis() + 5000
    while (!settled.settled && System.currentTimeMillis() < end) Thread.sleep(10)
    assertTrue(settled.settled)
  }

  @Test
  fun getTokenBeforeInitResolvesNullAtOnce() {
    Js.launch()
    val token = Js.callAsync(m, "getToken")
    assertTrue(token.settled)
    assertNull(token.value)
  }

  @Test
  fun getTokenWaitsForTheFirstTokenThenGivesIt() {
    Js.launch()
    Js.call(m, "init", url, "app.example")
    val early = Js.callAsync(m, "getToken")
    assertFalse(early.settled)
    answer.release()
    await(early)
    assertEquals("token-for-app.example", early.value)
    assertEquals("token-for-app.example", Js.callAsync(m, "getToken").value)
    assertEquals(emptyList<Any?>(), Js.events("onTokenError"))
  }

  @Test
  fun errorsGoToOnTokenErrorAndPendingCallsResolveNull() {
    Js.launch()
    Js.call(m, "init", url, "down.example")
    val failed = Js.callAsync(m, "getToken")
    answer.release()
    await(failed)
    assertNull(failed.value)
    assertEquals(mapOf("message" to "HTTP 503", "code" to "NATIVE_WAF_SDK_ERROR"), Js.events("onTokenError")[0])

    // A getToken left pending by a fetch still waiting; then a port with nothing listening.
    Js.call(m, "init", url, "slow.example")
    val pending = Js.callAsync(m, "getToken")
    // Binding and then closing a socket gives a port with no listener, so the next fetch is
    // refused.
    val deadPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
    // After this init, the getToken left pending for slow.example is expected to resolve to null,
    // and a second error to be reported.
    Js.call(m, "init", "http://127.0.0.1:$deadPort/token", "app.example")
    await(pending)
    assertNull(pending.value)
    val refused = Js.events("onTokenError")[1] as Map<*, *>
    assertEquals("NATIVE_WAF_SDK_ERROR", refused["code"])
    assertTrue("${refused["message"]}", "${refused["message"]}".startsWith("java.net.ConnectException"))
  }
}
