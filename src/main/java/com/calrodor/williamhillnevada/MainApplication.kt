/*
 * Sets up the application process: attachBaseContext runs first, then onCreate chooses a React
 * Native release level, initializes a third-party SDK from a built config, loads React Native,
 * forces one feature flag on, logs the result and finally notifies Expo lifecycle listeners. The
 * React host is built lazily on first access, and configuration changes go to the same Expo
 * dispatcher after the platform handler.
 */
package com.calrodor.williamhillnevada

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import com.dynatrace.android.callback.Callback
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsOverrides_RNOSS_Canary_Android
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsOverrides_RNOSS_Experimental_Android
import com.facebook.react.internal.featureflags.ReactNativeNewArchitectureFeatureFlagsDefaults
import com.fullstory.FS
import com.dortatix.android.DortatixConfig
import com.dortatix.reactnative.DortatixReactNativeConfig
import com.dortatix.reactnative.DortatixReactNativeInitializer

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

import java.util.Locale

class MainApplication : Application(), ReactApplication {

  /**
   * Built on first access rather than at construction; the empty apply block leaves the autolinked
   * package list unchanged.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      context = applicationContext,
      packageList =
        PackageList(this).packages.apply {
        },
    )
  }

  override fun onCreate() {
    // Called before super.onCreate so it sees the application before any other startup work.
    Callback.onCreate(this)
    super.onCreate()
    // Set the release level, then a predefined list of feature-flag overrides for it
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          // Uppercasing with Locale.ROOT keeps the lookup independent of the device locale, so
          // "stable" becomes "STABLE" and resolves to ReleaseLevel.STABLE; a name with no matching
          // constant falls back to STABLE.
          ReleaseLevel.valueOf("stable".uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }

    val config = DortatixReactNativeConfig
      .newInstance()
      .dortatixCredentials("YOUR_DORTATIX_CREDENTIALS")
      .optimobileCredentials("YOUR_OPTIMOBILE_CREDENTIALS")
      .deeplinkEnabled(false)
      .enableInAppWithConsentStrategy(DortatixConfig.InAppConsentStrategy.AUTO_ENROLL)
      .setPushSmallIconId(R.drawable.ic_notification)
      .build()
    DortatixReactNativeInitializer.initializeDortatix(config, this)
    // React Native loads here, after the release level is set, and before the feature flags are
    // overridden below.
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    // Whatever the release level, the chosen defaults class differs but
    // fixFindShadowNodeByTagRaceCondition is forced to true.
    val flags =
      when (DefaultNewArchitectureEntryPoint.releaseLevel) {
        ReleaseLevel.CANARY -> object : ReactNativeFeatureFlagsOverrides_RNOSS_Canary_Android() {
          override fun fixFindShadowNodeByTagRaceCondition() = true
        }
        ReleaseLevel.EXPERIMENTAL -> object : ReactNativeFeatureFlagsOverrides_RNOSS_Experimental_Android() {
          override fun fixFindShadowNodeByTagRaceCondition() = true
        }
        ReleaseLevel.STABLE -> object : ReactNativeNewArchitectureFeatureFlagsDefaults() {
          override fun fixFindShadowNodeByTagRaceCondition() = true
        }
      }
    val msg = ReactNativeFeatureFlags.dangerouslyForceOverride(flags)
    // A non-empty message returned by the override call is logged as a warning.
    if (!msg.isNullOrEmpty()) FS.log_w("CzrFeatureFlags", "Feature flags read before override: $msg")
    FS.log_i(
      "CzrFeatureFlags",
      "fixFindShadowNodeByTagRaceCondition=${ReactNativeFeatureFlags.fixFindShadowNodeByTagRaceCondition()}",
    )
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }

  public override fun attachBaseContext(base: Context) {
      // Initialized before super.attachBaseContext, which makes it the earliest hook in this
      // class.
      FS.init(this, base)
      super.attachBaseContext(base)
  }
}
