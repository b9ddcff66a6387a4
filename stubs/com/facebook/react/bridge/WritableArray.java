// Stand-in for React Native's bridge: an array that native code fills for JavaScript.
package com.facebook.react.bridge;

/**
 * Lacks React Native's pushInt.
 */
public interface WritableArray extends ReadableArray {
  void pushNull();

  void pushString(String value);

  void pushBoolean(boolean value);

  void pushDouble(double value);

  void pushMap(ReadableMap value);

  void pushArray(ReadableArray value);
}
