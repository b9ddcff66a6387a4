// Stand-in for React Native's bridge: base of the native modules that hold their React context.
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Implements NativeModule directly, where React Native's extends BaseJavaModule.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext mReactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactApplicationContext = reactContext;
  }

  public final ReactApplicationContext getReactApplicationContext() {
    return mReactApplicationContext;
  }

  protected final Activity getCurrentActivity() {
    return mReactApplicationContext.getCurrentActivity();
  }
}
