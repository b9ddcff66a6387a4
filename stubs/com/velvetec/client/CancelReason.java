// Stand-in for the VelveTec client SDK: why a geolocation request is cancelled, by code.
package com.velvetec.client;

public enum CancelReason {
  USER_CANCELLED("1"),
  APP_IN_BACKGROUND("2"),
  TIMEOUT("3");

  private final String code;

  CancelReason(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public static CancelReason fromCode(String code) {
    for (CancelReason cancelReason : values()) {
      if (cancelReason.code.equals(code)) return cancelReason;
    }
    return null;
  }
}
