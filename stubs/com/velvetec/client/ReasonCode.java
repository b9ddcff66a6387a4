// Stand-in for the VelveTec client SDK: why a geolocation is asked for, by code.
package com.velvetec.client;

public enum ReasonCode {
  LOGIN("1"),
  DEPOSIT("2"),
  WAGER("3"),
  PERIODIC("4");

  private final String code;

  ReasonCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public static ReasonCode fromCode(String code) {
    for (ReasonCode reasonCode : values()) {
      if (reasonCode.code.equals(code)) return reasonCode;
    }
    return null;
  }
}
