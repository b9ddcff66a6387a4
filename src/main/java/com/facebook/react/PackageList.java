/*
 * Returns the app's three React packages in a fixed order, which sets the order in which their
 * native modules are registered; the test expects the wrapper, SDK and configuration modules in
 * that order. Each call builds a new mutable list.
 */
package com.facebook.react;

import android.app.Application;

import com.dortatix.reactnative.DortatixReactNativePackage;
import com.dynatrace.android.agent.DynatraceConfigurationPackage;
import com.velvetec.reactnative.RNVelveTecSdkWrapperPackage;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's React packages: one for each bridge library. */
public class PackageList {
  public PackageList(Application application) {}

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(
        Arrays.<ReactPackage>asList(
            new RNVelveTecSdkWrapperPackage(),
            new DortatixReactNativePackage(),
            new DynatraceConfigurationPackage()));
  }
}
