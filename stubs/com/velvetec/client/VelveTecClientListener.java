// Stand-in for the VelveTec client SDK: hears the outcome of a geolocation request.
package com.velvetec.client;

public interface VelveTecClientListener {
  void onGeolocationAvailable(String geolocationContent);

  void onGeolocationFailed(Error errorCode, String errorMessage);
}
