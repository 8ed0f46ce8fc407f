// Stand-in for React Native's activity, delegate, loader and host: React Native can't run here.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

/** The React activity: its delegate starts the main component. */
abstract class n_2 : Activity() {
  protected abstract fun w0(): r_2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    w0().onCreate(savedInstanceState)
  }

  /** The default back press. */
  open fun a() {
    @Suppress("DEPRECATION")
    super.onBackPressed()
  }

  /** No JS runs here to take the press first. */
  @Deprecated("Deprecated in Android")
  override fun onBackPressed() = a()
}

open class r_2(val activity: Activity, val mainComponentName: String, val fabricEnabled: Boolean) {
  open fun onCreate(savedInstanceState: Bundle?) {
    (activity.application as t_2).b().start(mainComponentName, fabricEnabled)
  }
}

/** Loads React Native. */
object I_2 {
  fun a(context: Context) {
    com.facebook.react.defaults.a_2.fabric = true
  }
}

/** The autolinked packages: none are autolinked in this build. */
class g_2(application: Application) {
  fun a(): MutableList<ReactPackage> = mutableListOf()
}

interface t_2 {
  fun b(): w_2
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

/** The React host: runs a component with the packages' native modules, and takes calls from JS. */
class w_2(private val context: Context, val packages: List<ReactPackage>) {
  var component: String? = null
    private set
  var fabric = false
    private set
  lateinit var reactContext: ReactApplicationContext
    private set
  val modules = mutableMapOf<String, NativeModule>()

  fun start(component: String, fabric: Boolean) {
    this.component = component
    this.fabric = fabric
    reactContext = ReactApplicationContext(context)
    packages.flatMap { it.createNativeModules(reactContext) }.associateByTo(modules) { it.getName() }
  }

  /** Calls the module's @ReactMethod of that name, as the bridge does, with the call's Promise last. */
  fun call(module: String, method: String, vararg args: Any?): Promise {
    val target = modules.getValue(module)
    val promise = Promise()
    target.javaClass.methods
      .single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
      .invoke(target, *args, promise)
    return promise
  }
}
