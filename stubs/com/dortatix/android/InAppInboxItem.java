// Stand-in for the Dortatix Android SDK: an in-app message held in the inbox.
package com.dortatix.android;

public final class InAppInboxItem {
  private final int mId;
  private final String mTitle;
  private final String mSubtitle;
  boolean mRead;

  public InAppInboxItem(int id, String title, String subtitle) {
    mId = id;
    mTitle = title;
    mSubtitle = subtitle;
  }

  public int getId() { return mId; }
  public String getTitle() { return mTitle; }
  public String getSubtitle() { return mSubtitle; }
  public boolean isRead() { return mRead; }
}
