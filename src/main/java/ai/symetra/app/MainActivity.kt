/*
 * Hosts the React Native screen: w0 wraps a delegate for the "main" component in Expo's wrapper,
 * onCreate registers the splash screen first, and a() behaves differently by Android version.
 */
package ai.symetra.app

import android.os.Build
import android.os.Bundle

import com.facebook.react.defaults.a_2
import com.facebook.react.defaults.b_2
import com.facebook.react.n_2
import com.facebook.react.r_2

import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : n_2() {
  override fun a() {
    // On API 30 and lower the task is moved to the back, and super.a() runs only if moveTaskToBack
    // reports that it did not move the task.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        super.a()
      }
    } else {
      super.a()
    }
  }

  protected fun getMainComponentName(): String = "main"

  override fun w0(): r_2 {
    return ReactActivityDelegateWrapper(
        this,
        true,
        object : b_2(this, getMainComponentName(), a_2.a()) {})
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    SplashScreenManager.registerOnActivity(this)
    // The saved instance state is intentionally not passed on.
    super.onCreate(null)
  }
}
