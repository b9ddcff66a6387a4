// Stand-in for Expo's ReactActivityDelegateWrapper: hands the activity's lifecycle to the delegate it wraps.
package expo.modules;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
  private final ReactActivityDelegate mDelegate;

  public ReactActivityDelegateWrapper(
      ReactActivity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
    super(activity, null);
    mDelegate = delegate;
  }

  @Override
  public String getMainComponentName() {
    return mDelegate.getMainComponentName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only forwards here; Expo's wrapper also calls each package's activity lifecycle listeners.
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    mDelegate.onResume();
  }

  @Override
  public void onPause() {
    mDelegate.onPause();
  }

  @Override
  public void onDestroy() {
    mDelegate.onDestroy();
  }

  @Override
  public boolean onBackPressed() {
    return mDelegate.onBackPressed();
  }
}
