// Stand-in for React Native's bridge: thrown when a map is read at a key it does not hold.
package com.facebook.react.bridge;

/**
 * Extends RuntimeException directly; React Native's extends JSApplicationCausedNativeException.
 */
public class NoSuchKeyException extends RuntimeException {
  public NoSuchKeyException(String key) {
    super(key);
  }
}
