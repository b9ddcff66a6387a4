/*
 * Checks the React Native wrapper around VelveTecClient. Before each test, location and Bluetooth
 * permissions are granted, the activity controller is kept and the module instance is fetched. now
 * calls a method without running the main thread, so an answer that is still pending stays
 * visible. The tests expect the client to refuse the license, so success messages come paired with
 * LICENSE_REFUSED events, and the private mVelveTecClient field is read by reflection to see what
 * reached the client.
 */
package com.velvetec.reactnative

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.location.LocationManager
import android.provider.Settings
import com.calrodor.williamhillnevada.Js
import com.calrodor.williamhillnevada.MainActivity
import com.velvetec.client.Error
import com.velvetec.client.ReasonCode
import com.velvetec.client.VelveTecClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RNVelveTecSdkWrapperModuleTest {
  /**
   * Smallest accepted request, with license, user and reason, reused wherever only those keys
   * matter.
   */
  private val args = Js.map("license" to "L", "userId" to "u1", "reason" to "login")
  /**
   * The error that license-checked requests are expected to report in these tests.
   */
  private val refusal = Error.LICENSE_REFUSED
  private lateinit var activity: ActivityController<out MainActivity>
  private lateinit var m: RNVelveTecSdkWrapperModule

  private fun location(on: Boolean) = shadowOf(Js.app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)

  private fun bluetooth(on: Boolean) = shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)

  /** Calls a bridge method without running the main thread, so a pending answer stays pending. */
  private fun now(call: (Js.Settled) -> Unit) = Js.Settled().also(call)

  /**
   * Reads the private mVelveTecClient field so a test can inspect what the module handed to the
   * client.
   */
  private fun client() = m.javaClass.getDeclaredField("mVelveTecClient").apply { isAccessible = true }.get(m) as VelveTecClient

  @Before
  fun start() {
    shadowOf(Js.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    activity = Js.launch()
    m = Js.module(RNVelveTecSdkWrapperModule::class.java)
  }

  @Test
  fun requestGeolocationTakesDefaultsForLeftOutKeysAndReportsTheRefusal() {
    // reason_code "2" is expected to end up as ReasonCode.DEPOSIT on the client, and custom_fields
    // are expected to be merged into the custom fields.
    val p = Js.bridge { m.requestGeolocation(Js.map("license" to "L", "userId" to "u1", "reason" to "login", "reason_code" to "2", "custom_fields" to mapOf("k" to "v")), it) }
    assertEquals("Request GeoLocation successfully", p.value)
    val c = client()
    assertEquals(listOf("u1", "login", ReasonCode.DEPOSIT), listOf(c.userId, c.geolocationReason, c.reasonCode))
    // The caller's keys are added next to the fixed env and platform_version entries rather than
    // replacing them.
    assertEquals(mapOf("env" to "react-native", "platform_version" to "1.11.0", "k" to "v"), c.customFields)
    // The code arrives as a Double, so the expected map converts it; the refusal carries
    // isNeedRetry false.
    assertEquals(listOf(mapOf("code" to refusal.code.toDouble(), "message" to refusal.message, "isNeedRetry" to false)), Js.events("onVelveTecError"))
  }

  @Test
  fun requestGeolocationRejectsBadArgumentsAndEndsWhenLocationIsOff() {
    // A missing userId and a blank one fail with different messages: the first cannot be read, the
    // second counts as absent.
    assertEquals("Error while loading 'userId' parameter", Js.bridge { m.requestGeolocation(Js.map("license" to "L", "reason" to "r"), it) }.message)
    assertEquals("Not found 'userId' parameter", Js.bridge { m.requestGeolocation(Js.map("license" to "L", "userId" to " ", "reason" to "r"), it) }.message)
    location(false)
    // With cancel_if_ls_disabled set and location off, the only error reported is
    // LOCATION_SERVICES_DISABLED, not the license refusal.
    Js.bridge { m.requestGeolocation(Js.map("license" to "L", "userId" to "u1", "reason" to "r", "cancel_if_ls_disabled" to true), it) }
    val ls = Error.LOCATION_SERVICES_DISABLED
    assertEquals(listOf(mapOf("code" to ls.code.toDouble(), "message" to ls.message, "isNeedRetry" to ls.isNeedRetry)), Js.events("onVelveTecError"))
    // Once the activity is destroyed the module has none, so the same valid args are rejected.
    activity.pause().stop().destroy()
    assertEquals("The activity is null", Js.bridge { m.requestGeolocation(args, it) }.message)
  }

  @Test
  fun startUpdatingIsRefusedAndNeedsBluetooth() {
    bluetooth(true)
    // startUpdating resolves with success even though the refusal arrives as
    // onGeolocationStoppedUpdatingEvent, and indoor updating then reads false.
    assertEquals("Start updating successfully", Js.bridge { m.startUpdating(args, it) }.value)
    assertEquals(listOf(mapOf("code" to refusal.code.toDouble(), "message" to refusal.message)), Js.events("onGeolocationStoppedUpdatingEvent"))
    assertEquals(false, Js.bridge { m.isIndoorUpdating(it) }.value)
    assertEquals("Stop updating", Js.bridge { m.stopUpdating(args, it) }.value)
    // With Bluetooth off, the same call reports DISABLED_BLUETOOTH on its own event.
    bluetooth(false)
    Js.bridge { m.startUpdating(args, it) }
    val bt = Error.DISABLED_BLUETOOTH
    assertEquals(listOf(mapOf("code" to bt.code.toDouble(), "message" to bt.message)), Js.events("onGeolocationBluetoothErrorEvent"))
  }

  @Test
  fun myIpServiceIsRefused() {
    assertEquals("startMyIpService successfully", Js.bridge { m.startMyIpService(Js.map("license" to "L", "userId" to "u1"), it) }.value)
    // The IP service's failure event uses errorCode and errorMessage keys and carries a timestamp
    // of 0.
    assertEquals(listOf(mapOf("errorCode" to refusal.code.toDouble(), "errorMessage" to refusal.message, "timestamp" to 0.0)), Js.events("onMyIpFailedEvent"))
    assertEquals(false, Js.bridge { m.isMyIpServiceRunning(it) }.value)
    assertEquals("stopMyIpServer", Js.bridge { m.stopMyIpService(it) }.value)
    assertEquals("ackMyIpSuccess", Js.bridge { m.ackMyIpSuccess(it) }.value)
  }

  @Test
  fun sessionReasonCodeProgressAndCancel() {
    // Before any geolocation the session ID is empty and the reason code null, cancel is rejected,
    // and the time and tracking calls ask for a geolocation first.
    assertEquals("", Js.bridge { m.getCurrentUserSessionID(it) }.value)
    assertEquals(null, Js.bridge { m.getReasonCode(it) }.value)
    assertEquals("No request to cancel", Js.bridge { m.cancelCurrentGeolocation("1", "bye", it) }.message)
    assertEquals("Can't calculate time drift. Geolocate this person, then try again", Js.bridge { m.getTimeDrift(it) }.message)
    assertEquals("Can't calculate network time. Geolocate this person, then try again", Js.bridge { m.getCurrentNetworkTime(it) }.message)
    assertEquals("Can't set the onTrackActivityListener. Geolocate this person, then try again", Js.bridge { m.setOnTrackActivityListener(it) }.message)

    val session = Js.map("license" to "L", "userId" to "u1", "reason" to "r", "userSessionId" to "s1", "reason_code" to "3")
    // now leaves the request in progress, so a second identical request fails with
    // GEOLOCATION_IN_PROGRESS.
    now { m.requestGeolocation(session, it) }
    assertEquals(true, now { m.isGeolocationInProgress(it) }.value)
    assertEquals(Error.GEOLOCATION_IN_PROGRESS.name, now { m.requestGeolocation(session, it) }.code)
    assertEquals("CancelCurrentGeolocation finished with result: true", Js.bridge { m.cancelCurrentGeolocation("1", "bye", it) }.value)
    // Two cancellation events are recorded in total, false and then true.
    assertEquals(listOf(false, true), Js.events("onGeolocationCancellationFinishedEvent").map { (it as Map<*, *>)["isCancelled"] })
    assertFalse(Js.events("onVelveTecError").any { (it as Map<*, *>)["code"] == refusal.code.toDouble() })

    // The session ID and reason code from the cancelled request remain until invalidateUserSession
    // clears the ID.
    assertEquals("s1", Js.bridge { m.getCurrentUserSessionID(it) }.value)
    assertEquals("3", Js.bridge { m.getReasonCode(it) }.value)
    Js.bridge { m.invalidateUserSession(it) }
    assertEquals(null, Js.bridge { m.getCurrentUserSessionID(it) }.value)
    // After a request has been made, the drift and tracking calls no longer ask for a geolocation:
    // drift reads "0" and network time null.
    assertEquals("0", Js.bridge { m.getTimeDrift(it) }.value)
    assertEquals(null, Js.bridge { m.getCurrentNetworkTime(it) }.value)
    assertEquals("onTrackActivity listener registered successfully", Js.bridge { m.setOnTrackActivityListener(it) }.value)
  }

  @Test
  fun locationServiceSettingOpensSettingsAndResolvesOnResume() {
    // With location already on, the request resolves true at once, without opening settings.
    assertEquals(true, Js.bridge { m.requestLocationServiceSetting(Js.map(), it) }.value)
    location(false)
    assertEquals(false, Js.bridge { m.isLocationServiceSettingEnable(it) }.value)
    val shown = Js.bridge { m.requestLocationServiceSetting(Js.map(), it) }
    val settings = shadowOf(activity.get()).nextStartedActivityForResult
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS to 1012, settings.intent.action to settings.requestCode)
    // The promise settles on the next resume; location is still off, so it resolves false.
    activity.pause().resume()
    assertEquals(false, shown.value)

    // show_explanation_dialog puts an alert with the given text first, and its positive button
    // leads on to the settings screen.
    val explained = Js.bridge { m.requestLocationServiceSetting(Js.map("show_explanation_dialog" to true, "explanation_content_dialog" to "why"), it) }
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    assertEquals("why", shadowOf(dialog).message)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    Js.idle()
    assertEquals(1012, shadowOf(activity.get()).nextStartedActivityForResult.requestCode)
    location(true)
    // Turning location on does not settle anything by itself; the answer waits for a resume and
    // then reads true.
    assertFalse(explained.settled)
    activity.pause().resume()
    assertEquals(true, explained.value)
  }
}
