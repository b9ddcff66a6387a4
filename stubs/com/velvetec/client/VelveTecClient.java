// Stand-in for the VelveTec client SDK's client: checks the device, then asks a licence server that always refuses.
package com.velvetec.client;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class VelveTecClient implements IVelveTecClient {
  private final Context context;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<String, String> customFields = new HashMap<>();
  private String license;
  private String userId;
  private String geolocationReason;
  private String userSessionId;
  private String userPhoneNumber;
  private ReasonCode reasonCode;
  private VelveTecClientListener eventListener;
  private VelveTecClientDeviceConfigListener deviceConfigListener;
  private VelveTecClientStopUpdatingListener stopUpdatingListener;
  private VelveTecClientBluetoothListener bluetoothListener;
  private VelvetecClientTrackActivityListener trackActivityListener;
  private boolean geolocationInProgress;
  private boolean updating;
  private boolean myIpServiceRunning;

  /** The server's answers reach the listeners on the main thread after the call has returned. */
  private final Runnable geolocationRefused = () -> {
    geolocationInProgress = false;
    eventListener.onGeolocationFailed(Error.LICENSE_REFUSED, Error.LICENSE_REFUSED.getMessage());
  };

  private VelveTecClient(Context context) {
    this.context = context;
  }

  public static VelveTecClient getInstance(Context context) throws PermissionNotGrantedException {
    if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      throw new PermissionNotGrantedException("Location permission is not granted");
    }
    return new VelveTecClient(context);
  }

  private static boolean granted(Context context, String permission) {
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  public void setLicense(String license) {
    this.license = license;
  }

  public void setEventListener(VelveTecClientListener listener) {
    eventListener = listener;
  }

  public void setDeviceConfigEventListener(VelveTecClientDeviceConfigListener listener) {
    deviceConfigListener = listener;
  }

  public void setStopUpdatingListener(VelveTecClientStopUpdatingListener listener) {
    stopUpdatingListener = listener;
  }

  public void setBluetoothListener(VelveTecClientBluetoothListener listener) {
    bluetoothListener = listener;
  }

  public void setTrackActivityListener(VelvetecClientTrackActivityListener listener) {
    trackActivityListener = listener;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }

  public void setGeolocationReason(String reason) {
    geolocationReason = reason;
  }

  public String getGeolocationReason() {
    return geolocationReason;
  }

  public void setUserSessionID(String userSessionId) {
    this.userSessionId = userSessionId;
  }

  public String getCurrentUserSessionID() {
    return userSessionId;
  }

  public void invalidateUserSession() {
    userSessionId = null;
  }

  public void setUserPhoneNumber(String userPhoneNumber) {
    this.userPhoneNumber = userPhoneNumber;
  }

  public void setReasonCode(ReasonCode reasonCode) {
    this.reasonCode = reasonCode;
  }

  public ReasonCode getReasonCode() {
    return reasonCode;
  }

  public Map<String, String> getCustomFields() {
    return customFields;
  }

  /** No server time was ever obtained, so there is no drift and no network time. */
  public long getTimeDrift() {
    return 0;
  }

  public Date getCurrentNetworkTime() {
    return null;
  }

  public void requestGeolocation() throws VelveTecClientException {
    if (geolocationInProgress) throw new VelveTecClientException(Error.GEOLOCATION_IN_PROGRESS);
    if (!context.getSystemService(LocationManager.class).isLocationEnabled()
        && deviceConfigListener.onLocationServicesDisabled(EnumSet.allOf(LocationServiceType.class))) {
      eventListener.onGeolocationFailed(
          Error.LOCATION_SERVICES_DISABLED, Error.LOCATION_SERVICES_DISABLED.getMessage());
      return;
    }
    geolocationInProgress = true;
    mainHandler.post(geolocationRefused);
  }

  public boolean isGeolocationInProgress() {
    return geolocationInProgress;
  }

  public void cancelCurrentGeolocation(
      CancelReason reason, String message, VelveTecClientGeolocationCancellationListener listener) {
    boolean cancelled = geolocationInProgress;
    geolocationInProgress = false;
    mainHandler.removeCallbacks(geolocationRefused);
    listener.onGeolocationCancellationFinished(cancelled, cancelled ? message : "No request in progress");
  }

  public void startUpdating() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        && !(granted(context, Manifest.permission.BLUETOOTH_CONNECT)
            && granted(context, Manifest.permission.BLUETOOTH_SCAN))) {
      bluetoothListener.onBluetoothPermissionNotGranted(Error.BLUETOOTH_PERMISSIONS_NOT_GRANTED.getMessage());
      return;
    }
    BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
    if (adapter == null || !adapter.isEnabled()) {
      bluetoothListener.onBluetoothDisable(Error.DISABLED_BLUETOOTH.getMessage());
      return;
    }
    updating = true;
    mainHandler.post(() -> {
      if (!updating) return;
      updating = false;
      stopUpdatingListener.onStopUpdating(Error.LICENSE_REFUSED, Error.LICENSE_REFUSED.getMessage());
    });
  }

  public void stopUpdating() {
    updating = false;
  }

  public boolean isUpdating() {
    return updating;
  }

  public void startMyIpService(VelveTecClientIpChangeListener listener) {
    myIpServiceRunning = true;
    mainHandler.post(() -> {
      if (!myIpServiceRunning) return;
      myIpServiceRunning = false;
      listener.onMyIpFailure(Error.LICENSE_REFUSED.getCode(), Error.LICENSE_REFUSED.getMessage(), 0);
    });
  }

  public void stopMyIpService() {
    myIpServiceRunning = false;
  }

  public boolean isMyIpServiceRunning() {
    return myIpServiceRunning;
  }

  public void ackMyIpSuccess() {}
}
