/*
 * Launches the app before each test and calls the SDK bridge module directly, then reads the SDK
 * instance's state to see where each call landed. Promise methods go through Js.bridge, which runs
 * the main looper until they settle. Numbers read back from bridge maps and arrays are doubles,
 * which is why the expected values use 1.0 and 3.0.
 */
package com.dortatix.reactnative

import com.calrodor.williamhillnevada.Js
import com.calrodor.williamhillnevada.R
import com.dortatix.android.Dortatix
import com.dortatix.android.DortatixConfig
import com.dortatix.android.EmbeddedMessage
import com.dortatix.android.InAppInboxItem
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DortatixReactNativeModuleTest {
  private lateinit var module: DortatixReactNativeModule
  /**
   * A getter rather than a stored value, so every read calls getInstance after launch has run.
   */
  private val sdk get() = Dortatix.getInstance()

  @Before
  fun launch() {
    Js.launch()
    module = Js.module(DortatixReactNativeModule::class.java)
  }

  @Test
  fun appStartInitialisesSdkWithMainApplicationConfig() {
    // The SDK holds the values MainApplication passed at start. With AUTO_ENROLL, consent is
    // already true before any inAppUpdateConsent call.
    val config = sdk.config
    assertEquals("YOUR_DORTATIX_CREDENTIALS", config.dortatixCredentials)
    assertEquals("YOUR_OPTIMOBILE_CREDENTIALS", config.optimobileCredentials)
    assertFalse(config.isDeeplinkEnabled)
    assertEquals(DortatixConfig.InAppConsentStrategy.AUTO_ENROLL, config.inAppConsentStrategy)
    assertEquals(R.drawable.ic_notification, config.pushSmallIconId)
    assertTrue(sdk.hasInAppConsent())
    assertEquals("DortatixReactNative", Js.reactContext.getNativeModule("DortatixReactNative")!!.name)
  }

  @Test
  fun userVisitorEventsAndScreenVisits() {
    module.registerUser("u1", "a@b.c")
    assertEquals("u1" to "a@b.c", sdk.userId to sdk.userEmail)
    module.setUserId("u2")
    module.setUserEmail("d@e.f")
    assertEquals("u2" to "d@e.f", sdk.userId to sdk.userEmail)
    module.signOutUser()
    // Signing out clears both the user id and the email.
    assertEquals(null to null, sdk.userId to sdk.userEmail)

    val visitor = Js.bridge { module.getVisitorId(it) }
    assertEquals(sdk.visitorId, visitor.value)
    assertTrue(visitor.value.toString().isNotEmpty())

    // The integer 5 is expected back as 5.0 because it passes through a bridge map; a null map
    // reaches the SDK as null.
    module.reportEvent("deposit", Js.map("amount" to 5, "currency" to "USD"))
    module.reportEvent("open", null)
    assertEquals(
      listOf("deposit" to mapOf("amount" to 5.0, "currency" to "USD"), "open" to null),
      sdk.reportedEvents.map { it.key to it.value },
    )
    module.reportScreenVisit("Home", "lobby")
    module.reportScreenVisit("Bet slip", null)
    assertEquals(listOf("Home" to "lobby", "Bet slip" to null), sdk.screenVisits.map { it.key to it.value })
  }

  @Test
  fun pushTokenRequestAndUnregister() {
    assertFalse(sdk.isPushRegistrationRequested)
    module.pushRequestDeviceToken()
    assertTrue(sdk.isPushRegistrationRequested)
    module.pushUnregister()
    assertFalse(sdk.isPushRegistrationRequested)
  }

  private fun inbox() = (Js.bridge { module.inAppGetInboxItems(it) }.value as ReadableArray).toArrayList()

  private fun summary() = (Js.bridge { module.inAppGetInboxSummary(it) }.value as ReadableMap).toHashMap()

  @Test
  fun inAppInboxAndConsent() {
    module.inAppUpdateConsent(false)
    assertFalse(sdk.hasInAppConsent())
    module.inAppUpdateConsent(true)
    assertTrue(sdk.hasInAppConsent())

    (1..3).forEach { sdk.deliverInAppItem(InAppInboxItem(it, "T$it", "S$it")) }
    // Item 1 as JavaScript sees it: its id comes back as 1.0 and it is unread as delivered.
    assertEquals(mapOf("id" to 1.0, "title" to "T1", "subtitle" to "S1", "isRead" to false), inbox()[0])
    assertEquals(mapOf("totalCount" to 3.0, "unreadCount" to 3.0), summary())

    assertEquals(true, Js.bridge { module.inAppMarkAsReadItemWithId(1.0, it) }.value)
    assertEquals(true, Js.bridge { module.inAppPresentItemWithId(2.0, it) }.value)
    assertEquals(listOf(2), sdk.presentedItemIds)
    // Presenting item 2 also marked it read, so only item 3 is still unread.
    assertEquals(listOf(true, true, false), inbox().map { (it as Map<*, *>)["isRead"] })
    assertEquals(true, Js.bridge { module.inAppDeleteMessageWithIdFromInbox(3.0, it) }.value)
    // Deleting item 3 removes the only unread item, leaving 2 in total and 0 unread.
    assertEquals(mapOf("totalCount" to 2.0, "unreadCount" to 0.0), summary())

    // Unknown id 99: each call still settles, resolving with false instead of rejecting, and no
    // presentation is recorded.
    for (call in listOf(module::inAppMarkAsReadItemWithId, module::inAppPresentItemWithId, module::inAppDeleteMessageWithIdFromInbox)) {
      val p = Js.bridge { call(99.0, it) }
      assertTrue(p.settled)
      assertEquals(false, p.value)
    }
    assertEquals(listOf(2), sdk.presentedItemIds)

    sdk.deliverInAppItem(InAppInboxItem(4, "T4", "S4"))
    assertTrue(Js.bridge { module.inAppMarkAllInboxItemsAsRead(it) }.settled)
    // Item 4 arrives unread, and mark-all then leaves 3 items with none unread.
    assertEquals(mapOf("totalCount" to 3.0, "unreadCount" to 0.0), summary())
  }

  @Test
  fun embeddedMessagesAndListeners() {
    val promo = EmbeddedMessage("m1", "promo", "Boost", "x")
    sdk.deliverEmbeddedMessage(promo)
    sdk.deliverEmbeddedMessage(EmbeddedMessage("m2", "news", "News", "y"))
    sdk.deliverEmbeddedMessage(EmbeddedMessage("m3", "other", "Other", "z"))
    val asked = Arguments.makeNativeArray(listOf("promo", "news"))
    // Only promo and news are requested, so m3 in "other" is left out; the results come back in
    // delivery order.
    val messages = (Js.bridge { module.embeddedMessagingGetMessages(asked, it) }.value as ReadableArray).toArrayList()
    assertEquals(listOf("m1", "m2"), messages.map { (it as Map<*, *>)["id"] })
    assertEquals(mapOf("id" to "m1", "category" to "promo", "title" to "Boost", "content" to "x", "isRead" to false), messages[0])

    val m1 = Js.map("id" to "m1", "category" to "promo")
    assertEquals(true, Js.bridge { module.embeddedMessagingSetAsRead(m1, true, it) }.value)
    assertTrue(promo.isRead)
    assertEquals(true, Js.bridge { module.embeddedMessagingReportClickMetric(m1, it) }.value)
    assertEquals(1, promo.clicks)
    assertEquals(true, Js.bridge { module.embeddedMessagingDeleteMessage(m1, it) }.value)
    // A second delete of the same id resolves with false instead of rejecting.
    assertEquals(false, Js.bridge { module.embeddedMessagingDeleteMessage(m1, it) }.value)
    // After m1 is deleted, only m2 remains in the two categories.
    assertEquals(listOf("m2"), sdk.embeddedMessagingGetMessages(listOf("promo", "news")).map { it.id })

    val noId = Js.bridge { module.embeddedMessagingSetAsRead(Js.map("category" to "news"), true, it) }
    // A map with no id rejects with the module's error code instead of resolving.
    assertEquals("E_DORTATIX", noId.code)

    module.addListener("inAppDeepLink")
    module.addListener("pushOpened")
    module.addListener("pushOpened")
    // Three adds followed by removing two leave one; removing five more stops at zero.
    module.removeListeners(2.0)
    assertEquals(1, module.listenerCount)
    module.removeListeners(5.0)
    assertEquals(0, module.listenerCount)
  }
}
