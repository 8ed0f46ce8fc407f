// Stand-in for Compose's graphics (colours, clip ops, canvas) on android.graphics: Compose can't run here.
package O0

import android.graphics.Color

import kotlin.math.roundToInt

/** A colour producer; colours are ARGB ints held in a Long. */
fun interface A0_2 {
  fun a(): Long
}

object x0_2 {
  /** The colour with the given channels, except those whose mask bit is set (1 alpha, 2 red, 4 green, 8 blue). */
  fun k(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
    fun channel(bit: Int, value: Float, shift: Int) =
      if (mask and bit != 0) (color.toInt() ushr shift) and 0xFF else (value * 255).roundToInt()
    return Color.argb(channel(1, alpha, 24), channel(2, red, 16), channel(4, green, 8), channel(8, blue, 0)).toLong()
  }
}

class w0_2 private constructor() {
  /** The clip ops: 0 difference, 1 intersect. */
  companion object a {
    fun b() = 1
  }
}

/** A Compose canvas over an android.graphics.Canvas. */
class Canvas(val nativeCanvas: android.graphics.Canvas) {
  fun r() = nativeCanvas.save()

  fun l() = nativeCanvas.restore()
}

object F_2 {
  fun d(canvas: Canvas) = canvas.nativeCanvas
}
