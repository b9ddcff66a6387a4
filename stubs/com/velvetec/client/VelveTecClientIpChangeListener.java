// Stand-in for the VelveTec client SDK: hears the outcome of the MyIP service.
package com.velvetec.client;

public interface VelveTecClientIpChangeListener {
  void onMyIpSuccess(String myIp);

  void onMyIpFailure(int responseCode, String responseMessage, long timeout);
}
