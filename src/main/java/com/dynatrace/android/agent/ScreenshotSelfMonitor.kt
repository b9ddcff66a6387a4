/*
 * Turns a configuration flag into screenshot self-monitoring. A single instance subscribes to
 * configuration updates. Each update whose flag is true before the expiry time attaches a
 * UIChangeScreenshotListener to the current activity, and any other update detaches it. The
 * resulting change is posted to the UI thread, where the listener touches the activity's view
 * tree. While monitoring is on, the instance also receives React host lifecycle events, so the
 * draw listener follows pause, resume, activity recreation and destruction.
 */
package com.dynatrace.android.agent

import com.dynatrace.android.agent.conf.ConfigurationSubscriber
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UiThreadUtil
import com.fullstory.FS
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Self-monitors screenshot generation using [UIChangeScreenshotListener]
 * while the `replay_metrics_enabled` configuration flag is active and the
 * experiment has not expired.
 */
internal class ScreenshotSelfMonitor private constructor(
    private val reactApplicationContext: ReactApplicationContext,
) : LifecycleEventListener, ConfigurationSubscriber {

    /**
     * Null while no draw listener is attached: monitoring is off, or registration was deferred or
     * failed.
     */
    private var uiChangeListener: UIChangeScreenshotListener? = null
    private var monitoringEnabled = false
    private var lifecycleListenerRegistered = false

    companion object {
        /**
         * Process-wide guard so that repeated initialize calls create and subscribe at most one
         * monitor; only the first call wins the compare-and-set from false to true.
         */
        private val initialized = AtomicBoolean(false)

        @JvmStatic
        fun initialize(reactApplicationContext: ReactApplicationContext) {
            if (initialized.compareAndSet(false, true)) {
                ScreenshotSelfMonitor(reactApplicationContext).register()
            }
        }
    }

    private fun register() {
        HybridBridge.addConfigurationSubscriber(this)
    }

    override fun notify(configuration: Map<String, Any?>) {
        // A missing key, a null value or a non-Boolean value all count as false.
        val enabled = configuration[CONFIG_KEY_REPLAY_METRICS] as? Boolean ?: false
        val effectivelyEnabled = enabled && !isExperimentExpired()
        if (enabled && !effectivelyEnabled) {
            FS.log_d(TAG, "notify: $CONFIG_KEY_REPLAY_METRICS=true but experiment expired — treating as disabled")
        } else {
            FS.log_d(TAG, "notify: $CONFIG_KEY_REPLAY_METRICS = $enabled")
        }
        UiThreadUtil.runOnUiThread {
            setMonitoringEnabled(effectivelyEnabled)
        }
    }

    private fun isExperimentExpired(): Boolean =
        System.currentTimeMillis() >= EXPERIMENT_EXPIRY_EPOCH_MS

    private fun setMonitoringEnabled(enabled: Boolean) {
        // A repeated notification with the same effective value returns here, so the listener is
        // not rebuilt on every configuration push.
        if (enabled == monitoringEnabled) {
            FS.log_d(TAG, "setMonitoringEnabled: no change (still $enabled)")
            return
        }
        monitoringEnabled = enabled
        if (enabled) {
            FS.log_d(TAG, "$CONFIG_KEY_REPLAY_METRICS enabled — starting screenshot self-monitoring")
            registerUIChangeListener()
        } else {
            FS.log_d(TAG, "$CONFIG_KEY_REPLAY_METRICS disabled — stopping screenshot self-monitoring")
            deregisterUIChangeListener()
        }
    }

    private fun registerUIChangeListener() {
        if (uiChangeListener != null) {
            return
        }
        // The lifecycle subscription is added before the activity check, so when no activity
        // exists yet, onHostResume can retry the registration later.
        if (!lifecycleListenerRegistered) {
            reactApplicationContext.addLifecycleEventListener(this)
            lifecycleListenerRegistered = true
        }
        val activity = reactApplicationContext.currentActivity
        if (activity == null) {
            FS.log_w(TAG, "No current activity — UIChangeScreenshotListener registration deferred to onHostResume")
            return
        }
        val listener = UIChangeScreenshotListener()
        // On failure uiChangeListener stays null, which onHostResume treats as a deferred
        // registration and retries on the next resume.
        if (listener.registerOn(activity)) {
            uiChangeListener = listener
            FS.log_d(TAG, "UIChangeScreenshotListener registered")
        } else {
            FS.log_w(TAG, "Failed to register OnDrawListener")
        }
    }

    private fun deregisterUIChangeListener() {
        // Without the lifecycle subscription, no further onHostResume retries happen until
        // monitoring is enabled again.
        if (lifecycleListenerRegistered) {
            reactApplicationContext.removeLifecycleEventListener(this)
            lifecycleListenerRegistered = false
        }
        uiChangeListener?.unregister()
        uiChangeListener = null
        FS.log_d(TAG, "UIChangeScreenshotListener deregistered")
    }

    override fun onHostResume() {
        if (!monitoringEnabled) return
        val currentActivity = reactApplicationContext.currentActivity
        if (currentActivity == null) {
            if (uiChangeListener != null) {
                FS.log_d(TAG, "onHostResume: no activity, tearing down UIChangeScreenshotListener")
                deregisterUIChangeListener()
            }
            return
        }
        // Null here means either that there was no activity or that registerOn failed earlier.
        if (uiChangeListener == null) {
            // Deferred registration: no listener could be registered earlier; retry now.
            FS.log_d(TAG, "onHostResume: attempting deferred UIChangeScreenshotListener registration")
            registerUIChangeListener()
            return
        }
        // Activity may have been recreated — re-register on the new instance
        FS.log_d(TAG, "onHostResume: re-registering UIChangeScreenshotListener on current activity")
        // Unregister clears the stored activity and cancels any pending capture. This makes
        // registerOn attach to the current activity rather than return early for an identical
        // reference.
        uiChangeListener?.unregister()
        val success = uiChangeListener?.registerOn(currentActivity) ?: false
        if (!success) {
            FS.log_w(TAG, "onHostResume: failed to re-register UIChangeScreenshotListener, tearing down")
            deregisterUIChangeListener()
        }
    }

    /**
     * Only detaches the draw listener and cancels its pending capture. The listener object and
     * monitoringEnabled are kept, so onHostResume reattaches the same object.
     */
    override fun onHostPause() {
        FS.log_d(TAG, "onHostPause: unregistering UIChangeScreenshotListener")
        uiChangeListener?.unregister()
    }

    /**
     * Drops both the draw listener and the lifecycle subscription, but leaves monitoringEnabled
     * unchanged.
     */
    override fun onHostDestroy() {
        FS.log_d(TAG, "onHostDestroy: deregistering UIChangeScreenshotListener")
        deregisterUIChangeListener()
    }
}

private const val TAG = "dtxScreenshotSelfMonitor"

/**
 * Read by notify; only a Boolean true value can enable monitoring.
 */
private const val CONFIG_KEY_REPLAY_METRICS = "replay_metrics_enabled"

// Epoch millis for 2026-10-15T00:00:00Z
private const val EXPERIMENT_EXPIRY_EPOCH_MS = 1_792_022_400_000L
