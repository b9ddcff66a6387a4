// Stand-in for React Native's bridge: a ReadableMap and WritableMap backed by a Java map. Numbers are
// kept as JavaScript keeps them, as doubles.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only the readers and writers shown. React Native's JavaOnlyMap also reads ints, doubles,
 * arrays, dynamics and entry types, and offers merge, copy and remove.
 */
public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

  private Object value(String name) {
    if (!mBackingMap.containsKey(name)) throw new NoSuchKeyException(name);
    return mBackingMap.get(name);
  }

  @Override public boolean hasKey(String name) { return mBackingMap.containsKey(name); }
  @Override public String getString(String name) { return (String) value(name); }
  @Override public boolean getBoolean(String name) { return (Boolean) value(name); }
  @Override public ReadableMap getMap(String name) { return (ReadableMap) mBackingMap.get(name); }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = mBackingMap.keySet().iterator();
    return new ReadableMapKeySetIterator() {
      @Override public boolean hasNextKey() { return keys.hasNext(); }
      @Override public String nextKey() { return keys.next(); }
    };
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new LinkedHashMap<>();
    for (Map.Entry<String, Object> entry : mBackingMap.entrySet()) {
      result.put(entry.getKey(), Arguments.toJava(entry.getValue()));
    }
    return result;
  }

  @Override public void putNull(String key) { mBackingMap.put(key, null); }
  @Override public void putString(String key, String value) { mBackingMap.put(key, value); }
  @Override public void putBoolean(String key, boolean value) { mBackingMap.put(key, value); }
  @Override public void putDouble(String key, double value) { mBackingMap.put(key, value); }
  @Override public void putInt(String key, int value) { mBackingMap.put(key, (double) value); }
  @Override public void putMap(String key, ReadableMap value) { mBackingMap.put(key, value); }
  @Override public void putArray(String key, ReadableArray value) { mBackingMap.put(key, value); }

  @Override
  public String toString() {
    return mBackingMap.toString();
  }
}
