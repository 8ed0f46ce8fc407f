/*
 * Starts the main activity under Robolectric and checks the React wiring and back handling: the
 * app hands out one host, which lists the app package last, runs the main component with fabric on
 * and exposes the voice module by name. A back press finishes the activity on the test's default
 * SDK but not on R.
 */
package ai.symetra.app

import android.os.Build

import bridge.AppReactPackage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  @Test
  fun startsMainComponentWithTheVoiceModule() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val app = activity.application as MainApplication
    val host = app.b()
    assertSame(host, app.b())
    assertTrue(host.packages.last() is AppReactPackage)
    assertEquals("main", host.component)
    assertTrue(host.fabric)
    assertTrue(host.modules["SymetraVoiceModule"] is SymetraVoiceModule)
  }

  @Test
  fun backPressFinishesOnNewReleasesAndMovesTheTaskBackOnOld() {
    val current = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    current.onBackPressed()
    assertTrue(current.isFinishing)

    // Set before the second activity is built, so that one takes the older back path.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    old.onBackPressed()
    assertFalse(old.isFinishing)
  }
}
