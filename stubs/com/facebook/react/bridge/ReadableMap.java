// Stand-in for React Native's bridge: a map that JavaScript passed to native code.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Lacks React Native's number, array and type readers.
 */
public interface ReadableMap {
  boolean hasKey(String name);

  /** Throws NoSuchKeyException for a key the map does not hold. */
  String getString(String name);

  boolean getBoolean(String name);

  /** Null for a key the map does not hold. */
  ReadableMap getMap(String name);

  ReadableMapKeySetIterator keySetIterator();

  HashMap<String, Object> toHashMap();
}
