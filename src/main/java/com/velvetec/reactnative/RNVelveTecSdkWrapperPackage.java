/*
 * Gives React Native a one-element list holding a new RNVelveTecSdkWrapperModule on the given
 * context. PackageList puts this package first, so its module is registered first.
 */
package com.velvetec.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Registers RNVelveTecSdkWrapperModule with React Native.
 */
public class RNVelveTecSdkWrapperPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(final ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new RNVelveTecSdkWrapperModule(reactContext));
    }
}
