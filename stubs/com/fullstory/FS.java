// Stand-in for FullStory's FS: there is no session recording here; its log calls write to Logcat under the tag given.
package com.fullstory;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class FS {
  private FS() {}

  public static void init(Application application, Context base) {
    Log.i("FS", "FS init for " + application.getClass().getName());
  }

  public static void log_d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void log_i(String tag, String message) {
    Log.i(tag, message);
  }

  public static void log_w(String tag, String message) {
    Log.w(tag, message);
  }

  public static void log_w(String tag, String message, Throwable throwable) {
    Log.w(tag, message, throwable);
  }

  public static void log_e(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
