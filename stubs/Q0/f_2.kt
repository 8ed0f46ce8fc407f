// Stand-in for Compose's draw scope over an android.graphics.Canvas: Compose can't run here.
package Q0

import android.graphics.Paint

import N0.k_2

import O0.Canvas
import O0.w0_2

import kotlin.math.roundToInt

class f_2(canvas: android.graphics.Canvas, size: Long) {
  private val context = DrawContext(Canvas(canvas), size)

  fun d2() = context

  fun c() = context.c()

  companion object {
    /** A filled circle; a parameter whose mask bit is set takes its default (4 the centre of the size, 8 full alpha). */
    fun m2(scope: f_2, color: Long, radius: Float, center: Long, alpha: Float, style: Any?, colorFilter: Any?,
           blendMode: Int, mask: Int, marker: Any?) {
      val size = scope.c()
      val x = if (mask and 4 != 0) k_2.i(size) / 2 else k_2.i(center)
      val y = if (mask and 4 != 0) k_2.g(size) / 2 else k_2.g(center)
      // Style, colorFilter and blendMode are ignored here; Compose's drawCircle applies them.
      val paint = Paint().apply { this.color = color.toInt() }
      if (mask and 8 == 0) paint.alpha = (paint.alpha * alpha).roundToInt()
      scope.d2().f().nativeCanvas.drawCircle(x, y, radius, paint)
    }
  }
}

class DrawContext(private val canvas: Canvas, private var size: Long) {
  fun c() = size

  fun g(size: Long) {
    this.size = size
  }

  fun f() = canvas

  fun e() = Transform(canvas.nativeCanvas)
}

class Transform(private val canvas: android.graphics.Canvas) {
  fun c(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
    if (op == w0_2.a.b()) canvas.clipRect(left, top, right, bottom) else canvas.clipOutRect(left, top, right, bottom)
  }
}
