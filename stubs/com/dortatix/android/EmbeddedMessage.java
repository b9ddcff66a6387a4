// Stand-in for the Dortatix Android SDK: an embedded message of a category.
package com.dortatix.android;

public final class EmbeddedMessage {
  private final String mId;
  private final String mCategory;
  private final String mTitle;
  private final String mContent;
  boolean mRead;
  int mClicks;

  public EmbeddedMessage(String id, String category, String title, String content) {
    mId = id;
    mCategory = category;
    mTitle = title;
    mContent = content;
  }

  public String getId() { return mId; }
  public String getCategory() { return mCategory; }
  public String getTitle() { return mTitle; }
  public String getContent() { return mContent; }
  public boolean isRead() { return mRead; }
  public int getClicks() { return mClicks; }
}
