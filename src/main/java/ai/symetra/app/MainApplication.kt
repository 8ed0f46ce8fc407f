/*
 * Owns the app-wide React host and forwards creation and configuration changes to Expo's lifecycle
 * dispatcher, each after the superclass handler. The host is built lazily on the first call to
 * b(), from the default package list plus AppReactPackage.
 */
package ai.symetra.app

import android.app.Application
import android.content.res.Configuration

import bridge.AppReactPackage

import com.facebook.react.I_2
import com.facebook.react.defaults.a_2
import com.facebook.react.g_2
import com.facebook.react.t_2
import com.facebook.react.w_2

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

import v4.d_2

class MainApplication : Application(), t_2 {

  private val reactHost: w_2 by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      applicationContext,
      g_2(this).a().apply {
        add(AppReactPackage())
      }
    )
  }

  override fun b(): w_2 = reactHost

  override fun onCreate() {
    super.onCreate()
    // "stable".uppercase() yields "STABLE"; if valueOf finds no constant by that name, the catch
    // passes d_2.STABLE instead. This value is set before I_2.a and the Expo dispatcher run.
    a_2.a.e(
      try {
        d_2.valueOf("stable".uppercase())
      } catch (_: IllegalArgumentException) {
        d_2.STABLE
      }
    )
    I_2.a(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
