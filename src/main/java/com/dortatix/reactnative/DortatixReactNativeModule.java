/*
 * Exposes the SDK to JavaScript as a bridge module; every method fetches the SDK singleton and
 * forwards its arguments. Calls that return nothing are fire-and-forget. Calls that return data or
 * may fail go through settle, which turns the result or the thrown exception into one promise
 * outcome. SDK messages and inbox items are copied into bridge maps and arrays before the promise
 * carries them back.
 */
package com.dortatix.reactnative;

import com.dortatix.android.Dortatix;
import com.dortatix.android.EmbeddedMessage;
import com.dortatix.android.InAppInboxItem;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

/**
 * The "DortatixReactNative" module: passes JavaScript's calls to the Dortatix SDK.
 */
public class DortatixReactNativeModule extends NativeDortatixReactNativeSpec {
  /**
   * Open JavaScript subscriptions. addListener raises it by one and removeListeners lowers it,
   * never below zero.
   */
  private int listenerCount = 0;

  public DortatixReactNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Looked up on every call rather than cached, so each method uses whatever instance getInstance
   * returns at that moment.
   */
  private static Dortatix sdk() {
    return Dortatix.getInstance();
  }

  /** Resolves with the call's result, or rejects if it throws; either way exactly once. */
  private static void settle(Promise promise, Callable<Object> call) {
    Object result;
    try {
      result = call.call();
    } catch (Exception e) {
      // A null exception message becomes the string "null" through String.valueOf, so reject
      // always gets a non-null message.
      promise.reject("E_DORTATIX", String.valueOf(e.getMessage()));
      return;
    }
    // This resolve sits outside the try, so an exception thrown by resolve itself is not caught
    // and does not lead to a second, rejecting settlement.
    promise.resolve(result);
  }

  @Override
  public void pushRequestDeviceToken() {
    sdk().pushRequestDeviceToken();
  }

  @Override
  public void pushUnregister() {
    sdk().pushUnregister();
  }

  @Override
  public void registerUser(String userId, String email) {
    sdk().registerUser(userId, email);
  }

  @Override
  public void signOutUser() {
    sdk().signOutUser();
  }

  @Override
  public void setUserId(String userId) {
    sdk().setUserId(userId);
  }

  @Override
  public void setUserEmail(String email) {
    sdk().setUserEmail(email);
  }

  @Override
  public void getVisitorId(Promise promise) {
    settle(promise, () -> sdk().getVisitorId());
  }

  @Override
  public void reportEvent(String eventName, @Nullable ReadableMap parameters) {
    // A missing parameter map reaches the SDK as null. Otherwise the bridge map becomes a HashMap
    // whose numbers are doubles, so the test's 5 arrives as 5.0.
    sdk().reportEvent(eventName, parameters == null ? null : parameters.toHashMap());
  }

  @Override
  public void reportScreenVisit(String screenTitle, @Nullable String screenCategory) {
    sdk().reportScreenVisit(screenTitle, screenCategory);
  }

  @Override
  public void embeddedMessagingGetMessages(ReadableArray categories, Promise promise) {
    settle(promise, () -> {
      List<String> names = new ArrayList<>();
      // Copies the requested category names out of the bridge array in order; an empty array asks
      // the SDK with an empty list.
      for (int i = 0; i < categories.size(); i++) names.add(categories.getString(i));
      WritableArray result = Arguments.createArray();
      for (EmbeddedMessage message : sdk().embeddedMessagingGetMessages(names)) {
        WritableMap map = Arguments.createMap();
        map.putString("id", message.getId());
        map.putString("category", message.getCategory());
        map.putString("title", message.getTitle());
        map.putString("content", message.getContent());
        map.putBoolean("isRead", message.isRead());
        result.pushMap(map);
      }
      return result;
    });
  }

  @Override
  public void embeddedMessagingSetAsRead(ReadableMap messageData, boolean isRead, Promise promise) {
    // Only the id key of the message map is read. If id is absent the lookup throws and settle
    // rejects, as the no-id test expects.
    settle(promise, () -> sdk().embeddedMessagingSetAsRead(messageData.getString("id"), isRead));
  }

  @Override
  public void embeddedMessagingDeleteMessage(ReadableMap messageData, Promise promise) {
    settle(promise, () -> sdk().embeddedMessagingDeleteMessage(messageData.getString("id")));
  }

  @Override
  public void embeddedMessagingReportClickMetric(ReadableMap messageData, Promise promise) {
    settle(promise, () -> sdk().embeddedMessagingReportClickMetric(messageData.getString("id")));
  }

  @Override
  public void inAppGetInboxItems(Promise promise) {
    settle(promise, () -> {
      WritableArray result = Arguments.createArray();
      for (InAppInboxItem item : sdk().inAppGetInboxItems()) {
        WritableMap map = Arguments.createMap();
        map.putInt("id", item.getId());
        map.putString("title", item.getTitle());
        map.putString("subtitle", item.getSubtitle());
        map.putBoolean("isRead", item.isRead());
        result.pushMap(map);
      }
      return result;
    });
  }

  @Override
  public void inAppUpdateConsent(boolean consent) {
    sdk().inAppUpdateConsent(consent);
  }

  @Override
  public void inAppPresentItemWithId(double id, Promise promise) {
    // JavaScript numbers arrive as double and the cast truncates toward zero: 2.0 selects item 2,
    // and so would 2.7.
    settle(promise, () -> sdk().inAppPresentItemWithId((int) id));
  }

  @Override
  public void inAppDeleteMessageWithIdFromInbox(double id, Promise promise) {
    settle(promise, () -> sdk().inAppDeleteMessageWithIdFromInbox((int) id));
  }

  @Override
  public void inAppMarkAsReadItemWithId(double id, Promise promise) {
    settle(promise, () -> sdk().inAppMarkAsReadItemWithId((int) id));
  }

  @Override
  public void inAppGetInboxSummary(Promise promise) {
    settle(promise, () -> {
      // Both counts come from a single fetch of the items, so they describe the same list. Three
      // items with one read give totalCount 3 and unreadCount 2.
      List<InAppInboxItem> items = sdk().inAppGetInboxItems();
      int unread = 0;
      for (InAppInboxItem item : items) if (!item.isRead()) unread++;
      WritableMap summary = Arguments.createMap();
      summary.putInt("totalCount", items.size());
      summary.putInt("unreadCount", unread);
      return summary;
    });
  }

  @Override
  public void inAppMarkAllInboxItemsAsRead(Promise promise) {
    settle(promise, () -> {
      sdk().inAppMarkAllInboxItemsAsRead();
      // Resolves with null because the SDK call returns nothing.
      return null;
    });
  }

  @Override
  public void addListener(String eventName) {
    listenerCount++;
  }

  @Override
  public void removeListeners(double count) {
    // The double is truncated to an int, then the result is clamped at zero: with one listener,
    // removeListeners(5.0) leaves 0 rather than -4.
    listenerCount = Math.max(0, listenerCount - (int) count);
  }

  public int getListenerCount() {
    return listenerCount;
  }
}
