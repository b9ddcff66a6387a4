// Stand-in for the VelveTec client SDK: the app lacks a permission the client needs.
package com.velvetec.client;

public class PermissionNotGrantedException extends Exception {
  public PermissionNotGrantedException(String message) {
    super(message);
  }
}
