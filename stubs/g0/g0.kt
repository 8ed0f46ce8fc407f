// Stand-in for Compose material's ripple host views and alphas on Android Views: Compose can't run here.
package g0

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import F.n_2

import N0.k_2

import O0.x0_2

/** The ripple alphas: a() dragged, b() focused, c() hovered, d() pressed. */
class b_2(private val dragged: Float, private val focused: Float, private val hovered: Float, private val pressed: Float) {
  fun a() = dragged

  fun b() = focused

  fun c() = hovered

  fun d() = pressed
}

/** The key that a host view is held for. */
interface e_2 {
  /** Drops the key's host view. */
  fun K1()
}

/** The ripple container: one host view a key. */
class d_2(context: Context) : ViewGroup(context) {
  private val hosts = HashMap<e_2, h_2>()

  /**
   * Hosts here are unlimited, one per key; Compose's RippleContainer keeps a small fixed pool and
   * reassigns them.
   */
  fun b(key: e_2): h_2 = hosts.getOrPut(key) { h_2(context).also(::addView) }

  fun a(key: e_2) {
    val host = hosts.remove(key) ?: return
    removeView(host)
    key.K1()
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) = Unit
}

/** A host view that draws one press ripple as a filled circle. */
class h_2(context: Context) : View(context) {
  private var press: n_2.b_2? = null
  private var bounded = false
  private var size = 0L
  private var radius = 0
  private var color = 0L
  private var alpha = 0f
  private var onInvalidate: () -> Unit = {}

  fun b(press: n_2.b_2, bounded: Boolean, size: Long, radius: Int, color: Long, alpha: Float, onInvalidate: () -> Unit) {
    this.press = press
    this.bounded = bounded
    this.onInvalidate = onInvalidate
    f(size, radius, color, alpha)
  }

  fun f(size: Long, radius: Int, color: Long, alpha: Float) {
    this.size = size
    this.radius = radius
    this.color = color
    this.alpha = alpha
  }

  fun e() {
    press = null
    onInvalidate()
  }

  override fun draw(canvas: Canvas) {
    val position = press?.position ?: return
    canvas.save()
    if (bounded) canvas.clipRect(0f, 0f, k_2.i(size), k_2.g(size))
    val paint = Paint().apply { color = x0_2.k(this@h_2.color, this@h_2.alpha, 0f, 0f, 0f, 14, null).toInt() }
    canvas.drawCircle(k_2.i(position), k_2.g(position), radius.toFloat(), paint)
    canvas.restore()
  }
}

/** Animation specs as durations in milliseconds. */
object i_2 {
  /** Toward the alpha of the interaction. */
  fun a(interaction: F.i_2) = if (interaction is F.g_2) 15 else 45

  /** Away from the alpha of the interaction, or of none. */
  fun b(interaction: F.i_2?) = 150
}

object j_2 {
  /** The nearest ViewGroup, the view itself or a parent. */
  fun b(view: View) = generateSequence(view) { it.parent as? View }.first { it is ViewGroup } as ViewGroup

  /** The group's ripple container, added if it has none. */
  fun a(group: ViewGroup) =
    (0 until group.childCount).map(group::getChildAt).filterIsInstance<d_2>().firstOrNull()
      ?: d_2(group.context).also(group::addView)
}
