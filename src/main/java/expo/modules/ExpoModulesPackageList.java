/*
 * Lists the Expo module classes, in a fixed order, for the React host to create. The list is built
 * once and the same fixed-size list is returned on every call, so trying to add or remove entries
 * throws.
 */
package expo.modules;

import com.velverel.digital.core.networking.AWSWAFTokenProviderModule;

import expo.modules.kotlin.modules.Module;

import java.util.Arrays;
import java.util.List;

import veltarix.modules.hitchhang.HitchHangModule;
import veltarix.modules.performance.StartupModule;
import veltarix.modules.tapjacking.TapJackingModule;

/** The app's Expo modules, created by the React host. */
public class ExpoModulesPackageList {
  private static final List<Class<? extends Module>> MODULES_LIST =
      Arrays.asList(
          StartupModule.class,
          TapJackingModule.class,
          HitchHangModule.class,
          AWSWAFTokenProviderModule.class);

  public static List<Class<? extends Module>> getModulesList() {
    return MODULES_LIST;
  }
}
