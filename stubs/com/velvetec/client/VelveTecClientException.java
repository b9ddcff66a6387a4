// Stand-in for the VelveTec client SDK: a call the client refuses, with its error.
package com.velvetec.client;

public class VelveTecClientException extends Exception {
  private final Error code;

  public VelveTecClientException(Error code) {
    super(code.getMessage());
    this.code = code;
  }

  public Error getCode() {
    return code;
  }
}
