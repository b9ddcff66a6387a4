// Stand-in for Expo's ExpoReactHostFactory: a React host that also creates the app's Expo modules.
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.runtime.ReactHostImpl
import expo.modules.kotlin.AppContext

object ExpoReactHostFactory {
  /**
   * Each call here builds a new host, while Expo's factory keeps its first host and reuses it.
   */
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    ExpoReactHost(context, packageList)

  class ExpoReactHost(context: Context, packageList: List<ReactPackage>) : ReactHostImpl(context, packageList) {
    var appContext: AppContext? = null
      private set

    override fun onReactContextCreated(reactContext: ReactApplicationContext) {
      appContext = AppContext(reactContext, ExpoModulesPackageList.getModulesList())
    }
  }
}
