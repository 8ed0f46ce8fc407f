// Stand-in for React Native's new-architecture defaults: React Native can't run here.
package com.facebook.react.defaults

import android.app.Activity

import com.facebook.react.r_2

import v4.d_2

/** The new-architecture entry point. */
class a_2 private constructor() {
  var releaseLevel: d_2? = null
    private set

  fun e(level: d_2) {
    releaseLevel = level
  }

  companion object {
    @JvmField val a = a_2()

    /** Set when React Native is loaded. */
    internal var fabric = false

    fun a(): Boolean = fabric
  }
}

open class b_2(activity: Activity, mainComponentName: String, fabricEnabled: Boolean) :
  r_2(activity, mainComponentName, fabricEnabled)
