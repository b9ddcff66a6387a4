// Stand-in for React Native's bridge: a ReadableArray and WritableArray backed by a Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads only sizes and strings by index, where React Native's JavaOnlyArray also reads ints,
 * doubles, booleans, maps and arrays and reports each entry's type.
 */
public class JavaOnlyArray implements WritableArray {
  private final List<Object> mBackingList = new ArrayList<>();

  @Override public int size() { return mBackingList.size(); }
  @Override public String getString(int index) { return (String) mBackingList.get(index); }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : mBackingList) result.add(Arguments.toJava(value));
    return result;
  }

  @Override public void pushNull() { mBackingList.add(null); }
  @Override public void pushString(String value) { mBackingList.add(value); }
  @Override public void pushBoolean(boolean value) { mBackingList.add(value); }
  @Override public void pushDouble(double value) { mBackingList.add(value); }
  @Override public void pushMap(ReadableMap value) { mBackingList.add(value); }
  @Override public void pushArray(ReadableArray value) { mBackingList.add(value); }

  @Override
  public String toString() {
    return mBackingList.toString();
  }
}
