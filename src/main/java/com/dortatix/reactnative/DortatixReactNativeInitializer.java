/*
 * Copies the five settings of a DortatixReactNativeConfig, in constructor order, into the SDK's
 * own DortatixConfig, then passes that config and the application to Dortatix.initialize.
 */
package com.dortatix.reactnative;

import android.app.Application;

import com.dortatix.android.Dortatix;
import com.dortatix.android.DortatixConfig;

/**
 * Starts the Dortatix SDK from the application's onCreate, before React Native loads.
 */
public final class DortatixReactNativeInitializer {
  private DortatixReactNativeInitializer() {}

  public static void initializeDortatix(DortatixReactNativeConfig config, Application application) {
    Dortatix.initialize(
        application,
        new DortatixConfig(
            config.getDortatixCredentials(),
            config.getOptimobileCredentials(),
            config.isDeeplinkEnabled(),
            config.getInAppConsentStrategy(),
            config.getPushSmallIconId()));
  }
}
