/*
 * Registers the voice module as the app's own native module, the one this package hands the React
 * host.
 */
package bridge

import ai.symetra.app.SymetraVoiceModule

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/** The app's own native modules. */
class AppReactPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(SymetraVoiceModule(reactContext))
}
