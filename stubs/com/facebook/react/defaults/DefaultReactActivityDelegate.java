// Stand-in for React Native's DefaultReactActivityDelegate: the ReactActivityDelegate that the app's activity
// makes, told whether Fabric is on (there is no renderer here to use it).
package com.facebook.react.defaults;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class DefaultReactActivityDelegate extends ReactActivityDelegate {
  public DefaultReactActivityDelegate(
      ReactActivity activity, String mainComponentName, boolean fabricEnabled) {
    // fabricEnabled is ignored in this stub, unlike React Native, where isFabricEnabled returns
    // it.
    super(activity, mainComponentName);
  }
}
