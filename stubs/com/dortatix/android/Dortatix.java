// Stand-in for the Dortatix Android SDK: a marketing and messaging client, its state in memory and nothing sent.
package com.dortatix.android;

import android.app.Application;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Dortatix {
  private static Dortatix sInstance;

  private final DortatixConfig mConfig;
  private final String mVisitorId = UUID.randomUUID().toString();
  private String mUserId;
  private String mUserEmail;
  private final List<Map.Entry<String, Map<String, Object>>> mEvents = new ArrayList<>();
  private final List<Map.Entry<String, String>> mScreenVisits = new ArrayList<>();
  private boolean mPushRegistrationRequested;
  private boolean mInAppConsent;
  private final List<InAppInboxItem> mInbox = new ArrayList<>();
  private final List<Integer> mPresentedItemIds = new ArrayList<>();
  private final List<EmbeddedMessage> mEmbeddedMessages = new ArrayList<>();

  private Dortatix(DortatixConfig config) {
    mConfig = config;
    mInAppConsent = config.getInAppConsentStrategy() == DortatixConfig.InAppConsentStrategy.AUTO_ENROLL;
  }

  /** Called once as the application starts. */
  public static void initialize(Application application, DortatixConfig config) {
    sInstance = new Dortatix(config);
  }

  public static Dortatix getInstance() {
    return sInstance;
  }

  public DortatixConfig getConfig() { return mConfig; }
  public String getVisitorId() { return mVisitorId; }
  public String getUserId() { return mUserId; }
  public String getUserEmail() { return mUserEmail; }
  public List<Map.Entry<String, Map<String, Object>>> getReportedEvents() { return mEvents; }
  public List<Map.Entry<String, String>> getScreenVisits() { return mScreenVisits; }
  public boolean isPushRegistrationRequested() { return mPushRegistrationRequested; }
  public boolean hasInAppConsent() { return mInAppConsent; }
  public List<Integer> getPresentedItemIds() { return mPresentedItemIds; }

  public void registerUser(String userId, String email) {
    mUserId = userId;
    mUserEmail = email;
  }

  public void setUserId(String userId) { mUserId = userId; }
  public void setUserEmail(String email) { mUserEmail = email; }

  public void signOutUser() {
    mUserId = null;
    mUserEmail = null;
  }

  public void reportEvent(String name, Map<String, Object> parameters) {
    mEvents.add(new AbstractMap.SimpleImmutableEntry<>(name, parameters));
  }

  public void reportScreenVisit(String title, String category) {
    mScreenVisits.add(new AbstractMap.SimpleImmutableEntry<>(title, category));
  }

  public void pushRequestDeviceToken() { mPushRegistrationRequested = true; }
  public void pushUnregister() { mPushRegistrationRequested = false; }

  public void inAppUpdateConsent(boolean consent) { mInAppConsent = consent; }

  /** Puts an in-app item in the inbox, as the service delivers it. */
  public void deliverInAppItem(InAppInboxItem item) { mInbox.add(item); }

  /** Adds an embedded message, as the service delivers it. */
  public void deliverEmbeddedMessage(EmbeddedMessage message) { mEmbeddedMessages.add(message); }

  public List<InAppInboxItem> inAppGetInboxItems() { return new ArrayList<>(mInbox); }

  private InAppInboxItem inboxItem(int id) {
    for (InAppInboxItem item : mInbox) if (item.getId() == id) return item;
    return null;
  }

  public boolean inAppPresentItemWithId(int id) {
    InAppInboxItem item = inboxItem(id);
    if (item == null) return false;
    item.mRead = true;
    mPresentedItemIds.add(id);
    return true;
  }

  public boolean inAppDeleteMessageWithIdFromInbox(int id) {
    return mInbox.remove(inboxItem(id));
  }

  public boolean inAppMarkAsReadItemWithId(int id) {
    InAppInboxItem item = inboxItem(id);
    if (item == null) return false;
    item.mRead = true;
    return true;
  }

  public void inAppMarkAllInboxItemsAsRead() {
    for (InAppInboxItem item : mInbox) item.mRead = true;
  }

  public List<EmbeddedMessage> embeddedMessagingGetMessages(List<String> categories) {
    List<EmbeddedMessage> result = new ArrayList<>();
    for (EmbeddedMessage message : mEmbeddedMessages) {
      if (categories.contains(message.getCategory())) result.add(message);
    }
    return result;
  }

  private EmbeddedMessage embeddedMessage(String id) {
    for (EmbeddedMessage message : mEmbeddedMessages) if (message.getId().equals(id)) return message;
    return null;
  }

  public boolean embeddedMessagingSetAsRead(String id, boolean isRead) {
    EmbeddedMessage message = embeddedMessage(id);
    if (message == null) return false;
    message.mRead = isRead;
    return true;
  }

  public boolean embeddedMessagingDeleteMessage(String id) {
    return mEmbeddedMessages.remove(embeddedMessage(id));
  }

  public boolean embeddedMessagingReportClickMetric(String id) {
    EmbeddedMessage message = embeddedMessage(id);
    if (message == null) return false;
    message.mClicks++;
    return true;
  }
}
