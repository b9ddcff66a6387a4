/*
 * Holds the settings the app starts the SDK with, filled in through a fluent builder. newInstance
 * gives an empty Builder, and each setter stores one value and returns the same builder so calls
 * can be chained. build then copies the five values into an immutable config, which the
 * initializer reads back through the getters. Any field left unset keeps its Java default: null
 * for the two strings and the strategy, false for deeplinks and zero for the icon id.
 */
package com.dortatix.reactnative;

import com.dortatix.android.DortatixConfig;

/**
 * The values the app starts the Dortatix SDK with, each kept as given to the builder.
 */
public final class DortatixReactNativeConfig {
  private final String dortatixCredentials;
  private final String optimobileCredentials;
  private final boolean deeplinkEnabled;
  private final DortatixConfig.InAppConsentStrategy inAppConsentStrategy;
  private final int pushSmallIconId;

  /**
   * Copies every field at build time, so setter calls made later on the same builder don't change
   * a config that was already built.
   */
  private DortatixReactNativeConfig(Builder builder) {
    dortatixCredentials = builder.dortatixCredentials;
    optimobileCredentials = builder.optimobileCredentials;
    deeplinkEnabled = builder.deeplinkEnabled;
    inAppConsentStrategy = builder.inAppConsentStrategy;
    pushSmallIconId = builder.pushSmallIconId;
  }

  public static Builder newInstance() {
    return new Builder();
  }

  public String getDortatixCredentials() {
    return dortatixCredentials;
  }

  public String getOptimobileCredentials() {
    return optimobileCredentials;
  }

  public boolean isDeeplinkEnabled() {
    return deeplinkEnabled;
  }

  public DortatixConfig.InAppConsentStrategy getInAppConsentStrategy() {
    return inAppConsentStrategy;
  }

  public int getPushSmallIconId() {
    return pushSmallIconId;
  }

  public static final class Builder {
    private String dortatixCredentials;
    private String optimobileCredentials;
    private boolean deeplinkEnabled;
    private DortatixConfig.InAppConsentStrategy inAppConsentStrategy;
    private int pushSmallIconId;

    /**
     * Private, so newInstance is the only way to get a builder.
     */
    private Builder() {}

    public Builder dortatixCredentials(String credentials) {
      dortatixCredentials = credentials;
      return this;
    }

    public Builder optimobileCredentials(String credentials) {
      optimobileCredentials = credentials;
      return this;
    }

    public Builder deeplinkEnabled(boolean enabled) {
      deeplinkEnabled = enabled;
      return this;
    }

    public Builder enableInAppWithConsentStrategy(DortatixConfig.InAppConsentStrategy strategy) {
      inAppConsentStrategy = strategy;
      return this;
    }

    public Builder setPushSmallIconId(int iconId) {
      pushSmallIconId = iconId;
      return this;
    }

    public DortatixReactNativeConfig build() {
      return new DortatixReactNativeConfig(this);
    }
  }
}
