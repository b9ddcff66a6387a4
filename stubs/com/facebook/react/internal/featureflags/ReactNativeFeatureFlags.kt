// Stand-in for React Native's feature flags: one provider answers each flag, and an override may replace it.
package com.facebook.react.internal.featureflags

/**
 * Only one flag exists in this stub, unlike React Native, which defines many.
 */
object ReactNativeFeatureFlags {
  private var provider: ReactNativeFeatureFlagsProvider = ReactNativeNewArchitectureFeatureFlagsDefaults()
  private val accessedFlags = linkedSetOf<String>()

  fun fixFindShadowNodeByTagRaceCondition(): Boolean {
    accessedFlags += "fixFindShadowNodeByTagRaceCondition"
    return provider.fixFindShadowNodeByTagRaceCondition()
  }

  /** Replaces the provider; returns the names of flags already read under the old one, else null. */
  fun dangerouslyForceOverride(provider: ReactNativeFeatureFlagsProvider): String? {
    val readBefore = accessedFlags.joinToString(", ").ifEmpty { null }
    this.provider = provider
    return readBefore
  }
}

interface ReactNativeFeatureFlagsProvider {
  fun fixFindShadowNodeByTagRaceCondition(): Boolean
}

open class ReactNativeNewArchitectureFeatureFlagsDefaults : ReactNativeFeatureFlagsProvider {
  override fun fixFindShadowNodeByTagRaceCondition(): Boolean = false
}

open class ReactNativeFeatureFlagsOverrides_RNOSS_Experimental_Android : ReactNativeNewArchitectureFeatureFlagsDefaults()

open class ReactNativeFeatureFlagsOverrides_RNOSS_Canary_Android : ReactNativeFeatureFlagsOverrides_RNOSS_Experimental_Android()
