// Stand-in for React Native's bridge (com.facebook.react.bridge): a native module that JavaScript calls by name.
package com.facebook.react.bridge;

/**
 * Declares only getName, where React Native's NativeModule also has initialize and invalidate.
 */
public interface NativeModule {
  String getName();
}
