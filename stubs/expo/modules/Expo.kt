// Stand-in for Expo's host factory, activity delegate wrapper and lifecycle dispatcher: Expo can't run here.
package expo.modules

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import com.facebook.react.ReactPackage
import com.facebook.react.r_2
import com.facebook.react.w_2

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packages: List<ReactPackage>) = w_2(context, packages)
}

/** Hands its calls to the wrapped delegate. */
class ReactActivityDelegateWrapper(activity: Activity, isNewArchitectureEnabled: Boolean, private val delegate: r_2) :
  r_2(activity, delegate.mainComponentName, isNewArchitectureEnabled) {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
}

/** Hands application events to the linked Expo modules; none are linked in this build. */
object ApplicationLifecycleDispatcher {
  fun onApplicationCreate(application: Application) = Unit

  fun onConfigurationChanged(application: Application, newConfig: Configuration) = Unit
}
