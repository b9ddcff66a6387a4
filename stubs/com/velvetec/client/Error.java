// Stand-in for the VelveTec client SDK: the errors it reports, each with its code, message and whether to retry.
package com.velvetec.client;

public enum Error {
  NONE(0, "No error", false),
  UNEXPECTED(1, "Unexpected error", true),
  LICENSE_REFUSED(2, "The licence server refused the licence", false),
  LOCATION_SERVICES_DISABLED(3, "Location services are disabled", true),
  GEOLOCATION_IN_PROGRESS(4, "A geolocation request is already in progress", true),
  DISABLED_BLUETOOTH(5, "Bluetooth is disabled", true),
  BLUETOOTH_PERMISSIONS_NOT_GRANTED(6, "Bluetooth permissions are not granted", false);

  private final int code;
  private final String message;
  private final boolean needRetry;

  Error(int code, String message, boolean needRetry) {
    this.code = code;
    this.message = message;
    this.needRetry = needRetry;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public boolean isNeedRetry() {
    return needRetry;
  }
}
