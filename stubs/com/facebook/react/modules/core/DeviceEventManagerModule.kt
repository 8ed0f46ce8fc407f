// Stand-in for React Native's device event module: React Native can't run here.
package com.facebook.react.modules.core

object DeviceEventManagerModule {
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, params: Any?)
  }
}
