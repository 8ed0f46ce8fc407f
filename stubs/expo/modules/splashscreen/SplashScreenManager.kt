// Stand-in for Expo's splash screen: no JS runs here to hide one, so none is shown.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) = Unit
}
