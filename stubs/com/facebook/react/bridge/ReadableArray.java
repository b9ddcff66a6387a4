// Stand-in for React Native's bridge: an array that JavaScript passed to native code.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Reads only strings by index, unlike React Native's ReadableArray.
 */
public interface ReadableArray {
  int size();

  String getString(int index);

  ArrayList<Object> toArrayList();
}
