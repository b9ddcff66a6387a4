// Stand-in for Expo's ApplicationLifecycleDispatcher. No Expo package here listens to the application's
// lifecycle, so it keeps what was dispatched.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  var createdApplication: Application? = null
    private set
  var lastConfiguration: Configuration? = null
    private set

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    // Only stored here; Expo's dispatcher calls each package's application lifecycle listeners
    // instead.
    createdApplication = application
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    lastConfiguration = newConfig
  }
}
