// Stand-in for React Native's bridge: makes the maps and arrays that cross to and from JavaScript.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public final class Arguments {
  private Arguments() {}

  /**
   * Gives a JavaOnlyMap in this stub, where React Native's Arguments.createMap gives a
   * WritableNativeMap backed by native code.
   */
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  /**
   * Gives a JavaOnlyArray in this stub, where React Native gives a WritableNativeArray backed by
   * native code.
   */
  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }

  /** Converts Java maps, lists, numbers, strings and booleans as JavaScript receives them. */
  public static WritableMap makeNativeMap(Map<String, ?> map) {
    WritableMap result = createMap();
    if (map != null) {
      for (Map.Entry<String, ?> entry : map.entrySet()) put(result, entry.getKey(), entry.getValue());
    }
    return result;
  }

  public static WritableArray makeNativeArray(List<?> list) {
    WritableArray result = createArray();
    if (list != null) {
      for (Object value : list) {
        Object converted = toNative(value);
        if (converted == null) result.pushNull();
        else if (converted instanceof String) result.pushString((String) converted);
        else if (converted instanceof Boolean) result.pushBoolean((Boolean) converted);
        else if (converted instanceof Double) result.pushDouble((Double) converted);
        else if (converted instanceof ReadableMap) result.pushMap((ReadableMap) converted);
        else result.pushArray((ReadableArray) converted);
      }
    }
    return result;
  }

  private static void put(WritableMap map, String key, Object value) {
    Object converted = toNative(value);
    if (converted == null) map.putNull(key);
    else if (converted instanceof String) map.putString(key, (String) converted);
    else if (converted instanceof Boolean) map.putBoolean(key, (Boolean) converted);
    else if (converted instanceof Double) map.putDouble(key, (Double) converted);
    else if (converted instanceof ReadableMap) map.putMap(key, (ReadableMap) converted);
    else map.putArray(key, (ReadableArray) converted);
  }

  @SuppressWarnings("unchecked")
  private static Object toNative(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean) return value;
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof ReadableMap || value instanceof ReadableArray) return value;
    if (value instanceof Map) return makeNativeMap((Map<String, ?>) value);
    if (value instanceof List) return makeNativeArray((List<?>) value);
    return String.valueOf(value);
  }

  /** The plain Java value of a map or array entry. */
  static Object toJava(Object value) {
    if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
    if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
    return value;
  }
}
