// Stand-in for the VelveTec client SDK: hears that updating cannot use Bluetooth.
package com.velvetec.client;

public interface VelveTecClientBluetoothListener {
  void onBluetoothDisable(String message);

  void onBluetoothPermissionNotGranted(String message);
}
