// Stand-in for the Dortatix Android SDK: the configuration the SDK is initialised with.
package com.dortatix.android;

public final class DortatixConfig {
  public enum InAppConsentStrategy { AUTO_ENROLL }

  private final String mDortatixCredentials;
  private final String mOptimobileCredentials;
  private final boolean mDeeplinkEnabled;
  private final InAppConsentStrategy mInAppConsentStrategy;
  private final int mPushSmallIconId;

  public DortatixConfig(
      String dortatixCredentials,
      String optimobileCredentials,
      boolean deeplinkEnabled,
      InAppConsentStrategy inAppConsentStrategy,
      int pushSmallIconId) {
    mDortatixCredentials = dortatixCredentials;
    mOptimobileCredentials = optimobileCredentials;
    mDeeplinkEnabled = deeplinkEnabled;
    mInAppConsentStrategy = inAppConsentStrategy;
    mPushSmallIconId = pushSmallIconId;
  }

  public String getDortatixCredentials() { return mDortatixCredentials; }
  public String getOptimobileCredentials() { return mOptimobileCredentials; }
  public boolean isDeeplinkEnabled() { return mDeeplinkEnabled; }
  public InAppConsentStrategy getInAppConsentStrategy() { return mInAppConsentStrategy; }
  public int getPushSmallIconId() { return mPushSmallIconId; }
}
