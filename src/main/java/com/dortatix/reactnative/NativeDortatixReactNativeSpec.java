/*
 * Declares the native module contract that JavaScript calls into for push tokens, user identity,
 * event reporting, embedded messaging and in-app inbox actions, leaving every method body to a
 * concrete subclass. Methods that produce a value return void and settle a Promise instead. The
 * class extends the classic bridge module and implements TurboModule.
 */
package com.dortatix.reactnative;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Abstract base for the native module, declaring every method exposed to JavaScript.
 */
public abstract class NativeDortatixReactNativeSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JavaScript looks the module up under this string, which getName returns, so renaming it breaks
   * that lookup.
   */
  public static final String NAME = "DortatixReactNative";

  public NativeDortatixReactNativeSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void pushRequestDeviceToken();

  @ReactMethod
  public abstract void pushUnregister();

  @ReactMethod
  public abstract void registerUser(String userId, String email);

  @ReactMethod
  public abstract void signOutUser();

  @ReactMethod
  public abstract void setUserId(String userId);

  @ReactMethod
  public abstract void setUserEmail(String email);

  @ReactMethod
  public abstract void getVisitorId(Promise promise);

  /**
   * parameters is null when JavaScript supplies no map.
   */
  @ReactMethod
  public abstract void reportEvent(String eventName, @Nullable ReadableMap parameters);

  @ReactMethod
  public abstract void reportScreenVisit(String screenTitle, @Nullable String screenCategory);

  /**
   * categories arrives as a bridge array, and the result comes back through the promise.
   */
  @ReactMethod
  public abstract void embeddedMessagingGetMessages(ReadableArray categories, Promise promise);

  @ReactMethod
  public abstract void embeddedMessagingSetAsRead(ReadableMap messageData, boolean isRead, Promise promise);

  @ReactMethod
  public abstract void embeddedMessagingDeleteMessage(ReadableMap messageData, Promise promise);

  @ReactMethod
  public abstract void embeddedMessagingReportClickMetric(ReadableMap messageData, Promise promise);

  @ReactMethod
  public abstract void inAppGetInboxItems(Promise promise);

  @ReactMethod
  public abstract void inAppUpdateConsent(boolean consent);

  /**
   * JavaScript numbers cross the bridge as double, so an integral id such as 7 arrives as 7.0.
   */
  @ReactMethod
  public abstract void inAppPresentItemWithId(double id, Promise promise);

  @ReactMethod
  public abstract void inAppDeleteMessageWithIdFromInbox(double id, Promise promise);

  @ReactMethod
  public abstract void inAppMarkAsReadItemWithId(double id, Promise promise);

  @ReactMethod
  public abstract void inAppGetInboxSummary(Promise promise);

  @ReactMethod
  public abstract void inAppMarkAllInboxItemsAsRead(Promise promise);

  /**
   * React Native's event emitter calls addListener and removeListeners when JavaScript subscribes
   * and unsubscribes.
   */
  @ReactMethod
  public abstract void addListener(String eventName);

  /**
   * count is how many listeners were removed, also passed as double.
   */
  @ReactMethod
  public abstract void removeListeners(double count);
}
