// Stand-in for the VelveTec client SDK: hears that updating has stopped, and why.
package com.velvetec.client;

public interface VelveTecClientStopUpdatingListener {
  void onStopUpdating(Error errorCode, String details);
}
