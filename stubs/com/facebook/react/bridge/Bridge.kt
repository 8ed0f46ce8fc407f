// Stand-in for React Native's bridge: what native modules are written against. React Native can't run here.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

import com.facebook.react.modules.core.DeviceEventManagerModule

interface NativeModule {
  fun getName(): String
}

abstract class ReactContextBaseJavaModule(reactContext: ReactApplicationContext) : NativeModule

/** The app's context; the events it emits to JS are kept in order for the JS side to read. */
class ReactApplicationContext(context: Context) : ContextWrapper(context.applicationContext) {
  val events = mutableListOf<Pair<String, Any?>>()
  private val emitter = object : DeviceEventManagerModule.RCTDeviceEventEmitter {
    override fun emit(eventName: String, params: Any?) {
      events += eventName to params
    }
  }

  /**
   * Only RCTDeviceEventEmitter casts here, others throw; React Native returns any registered JS
   * module.
   */
  fun <T> getJSModule(type: Class<T>): T = type.cast(emitter)
}

object Arguments {
  fun createMap() = WritableMap()
}

class WritableMap : LinkedHashMap<String, Any?>() {
  fun putString(key: String, value: String?) {
    put(key, value)
  }

  fun putInt(key: String, value: Int) {
    put(key, value)
  }
}

/** A JS call's promise: keeps what it was settled with. */
class Promise {
  var settled = false
    private set
  var value: Any? = null
    private set
  var errorCode: String? = null
    private set

  fun resolve(value: Any?) {
    settled = true
    this.value = value
  }

  fun reject(code: String, message: String?, error: Throwable?) {
    settled = true
    errorCode = code
  }
}

/** Marks what JS may call. */
annotation class ReactMethod
