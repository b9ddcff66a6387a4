// Stand-in for React Native's bridge: the context that joins native modules, the host activity and JavaScript.
// In place of a JavaScript engine, what native code emits to JavaScript is kept in order, with its payload.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
  private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners =
      new CopyOnWriteArraySet<>();
  private final List<Map.Entry<String, Object>> mEmittedEvents =
      Collections.synchronizedList(new ArrayList<>());
  private final List<NativeModule> mNativeModules = new ArrayList<>();
  private volatile Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  /**
   * This stub only adds the listener. React Native's ReactContext also calls onHostResume on a
   * listener that is added while the host is already resumed.
   */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.add(listener);
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.remove(listener);
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
    for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostResume();
  }

  public void onHostPause() {
    for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostPause();
  }

  public void onHostDestroy() {
    for (LifecycleEventListener listener : mLifecycleEventListeners) listener.onHostDestroy();
    mCurrentActivity = null;
  }

  /** Sets the activity the host runs in, before any module is created for it. */
  public void setCurrentActivity(Activity activity) {
    mCurrentActivity = activity;
  }

  public void addNativeModules(List<NativeModule> modules) {
    mNativeModules.addAll(modules);
  }

  public List<NativeModule> getNativeModules() {
    return Collections.unmodifiableList(mNativeModules);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mNativeModules) {
      if (moduleInterface.isInstance(module)) return moduleInterface.cast(module);
    }
    return null;
  }

  public NativeModule getNativeModule(String moduleName) {
    for (NativeModule module : mNativeModules) {
      if (module.getName().equals(moduleName)) return module;
    }
    return null;
  }

  /** Every call of a JavaScript module's emit(name, payload) reaches JavaScript as an event. */
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(
        Proxy.newProxyInstance(
            jsInterface.getClassLoader(),
            new Class<?>[] {jsInterface},
            (proxy, method, args) -> {
              // Only a method named emit does anything here; any other call on the proxy returns
              // null and reaches nothing. React Native forwards every call of a JavaScript module
              // to JavaScript.
              if (method.getName().equals("emit")) emitToJavaScript((String) args[0], args[1]);
              return null;
            }));
  }

  /** Hands an event to JavaScript; a map crosses as plain Java maps and lists. */
  public void emitToJavaScript(String eventName, Object payload) {
    Object value = payload instanceof ReadableMap ? ((ReadableMap) payload).toHashMap() : payload;
    mEmittedEvents.add(new AbstractMap.SimpleImmutableEntry<>(eventName, value));
  }

  /** The events JavaScript has received, in order: each an event name and its payload. */
  public List<Map.Entry<String, Object>> getEmittedEvents() {
    synchronized (mEmittedEvents) {
      return new ArrayList<>(mEmittedEvents);
    }
  }
}
