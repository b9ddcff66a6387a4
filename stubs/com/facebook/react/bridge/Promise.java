// Stand-in for React Native's bridge: the JavaScript promise a @ReactMethod settles.
package com.facebook.react.bridge;

/**
 * Only these two of React Native's many resolve and reject overloads.
 */
public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
