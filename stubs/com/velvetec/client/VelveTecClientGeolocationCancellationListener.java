// Stand-in for the VelveTec client SDK: hears how a cancellation ended.
package com.velvetec.client;

public interface VelveTecClientGeolocationCancellationListener {
  void onGeolocationCancellationFinished(boolean isSucceeded, String message);
}
