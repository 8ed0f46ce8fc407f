/*
 * Runs ripple nodes on Android views with Robolectric's native graphics, feeding interactions
 * through one shared flow and reading drawn pixels back. Each layer draws red at the alpha alphas
 * gives its interaction (dragged 0.8, focused 0.6, hovered 0.4, pressed 0.2), so the measured
 * alpha shows which one drew.
 */
package androidx.compose.material.ripple

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import F.i_2
import F.n_2

import N0.k_2

import g0.d_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RippleTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * tryEmit never suspends, so it needs buffer space to hand interactions to the collector.
   */
  private val source = MutableSharedFlow<i_2>(extraBufferCapacity = 8)
  private val alphas = g0.b_2(0.8f, 0.6f, 0.4f, 0.2f)

  /** A node on a view in [group], attached and laid out at 100 x 40 as Compose would. */
  private fun node(group: ViewGroup, bounded: Boolean = true) =
    a_2(source, bounded, Float.NaN, { Color.RED.toLong() }, { alphas }).apply {
      // Unconfined runs the collector inline, so each emission is handled before the next
      // assertion; size may follow attach because the NaN radius is worked out only at press or
      // draw time, giving hypot(100, 40) / 2 ≈ 53.9.
      attach(View(activity).also(group::addView), Dispatchers.Unconfined)
      size = k_2.a(100f, 40f)
    }

  private fun group() = FrameLayout(activity).also(activity::setContentView)

  private fun containers(group: ViewGroup) = (0 until group.childCount).map(group::getChildAt).filterIsInstance<d_2>()

  /** Asserts the red drawn at (x, y) of a 120 x 60 canvas and its alpha. */
  private fun assertDrawn(alpha: Float, node: a_2, x: Int = 30, y: Int = 20) {
    // The canvas exceeds the node's 100 x 40, so pixels outside its size can be sampled.
    val bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
    node.draw(Q0.f_2(Canvas(bitmap), node.size))
    val pixel = bitmap.getPixel(x, y)
    // Alpha comes back rounded to 0–255, hence the tolerance; the colour check forces the alpha
    // byte opaque so only RGB is compared.
    assertEquals(alpha * 255, Color.alpha(pixel).toFloat(), 2f)
    if (alpha > 0) assertEquals(Color.RED, pixel or (0xFF shl 24))
  }

  @Test
  fun pressRippleShowsUntilReleasedAndItsHostIsReleasedOnDetach() {
    val untouched = group()
    // A node that never saw a press adds no ripple container.
    node(untouched).detach()
    assertEquals(0, containers(untouched).size)

    val group = group()
    val node = node(group)
    val press = n_2.b_2(k_2.a(30f, 20f))
    source.tryEmit(press)
    assertDrawn(0.2f, node)
    source.tryEmit(n_2.c_2(press))
    assertDrawn(0f, node)
    val cancelled = n_2.b_2(k_2.a(30f, 20f))
    source.tryEmit(cancelled)
    // The first press creates one host view; later presses reuse it and detach removes it.
    val host = containers(group).single().getChildAt(0)
    source.tryEmit(n_2.a_2(cancelled))
    assertDrawn(0f, node)

    source.tryEmit(n_2.b_2(k_2.a(30f, 20f)))
    val container = containers(group).single()
    assertSame(host, container.getChildAt(0))
    assertEquals(1, container.childCount)
    node.detach()
    assertEquals(0, container.childCount)
    assertDrawn(0f, node)
  }

  @Test
  fun stateLayerShowsTheNewestInteractionAndFallsBackWhenItEnds() {
    val node = node(group())
    // The newest interaction still active sets the alpha, and ending it falls back to the one
    // before.
    val hover = F.g_2()
    val focus = F.d_2()
    val drag = F.b_2()
    source.tryEmit(hover)
    assertDrawn(0.4f, node)
    source.tryEmit(focus)
    assertDrawn(0.6f, node)
    source.tryEmit(drag)
    assertDrawn(0.8f, node)
    source.tryEmit(F.c_2(drag))
    assertDrawn(0.6f, node)
    val cancelledDrag = F.b_2()
    source.tryEmit(cancelledDrag)
    source.tryEmit(F.a_2(cancelledDrag))
    assertDrawn(0.6f, node)
    source.tryEmit(F.e_2(focus))
    assertDrawn(0.4f, node)
    source.tryEmit(F.h_2(hover))
    assertDrawn(0f, node)
  }

  @Test
  fun boundedStateLayerDrawsNothingOutsideTheSize() {
    val group = group()
    val bounded = node(group)
    val unbounded = node(group, bounded = false)
    source.tryEmit(F.g_2())
    assertDrawn(0.4f, bounded)
    // Row 50 lies below the 40-high size: the bounded node clips it away while the unbounded one
    // still draws there.
    assertDrawn(0f, bounded, y = 50)
    assertDrawn(0.4f, unbounded, y = 50)
  }
}
