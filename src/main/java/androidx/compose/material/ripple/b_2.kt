package androidx.compose.material.ripple

import F.e_2
import F.g_2
import F.h_2
import F.i_2

import N0.k_2

import O0.w0_2
import O0.x0_2

import Q0.f_2

import w.c_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps active interactions as a stack and animates alpha c toward the value for the newest one.
 * When a is true, drawing is clipped to the draw area.
 */
internal class b_2(
    private val a: Boolean,
    private val b: () -> g0.b_2,
) {
    /**
     * Alpha starts at 0, so nothing is drawn until an interaction raises it.
     */
    private val c = c_2.b(0.0f, 0.0f, 2, null)
    private val d = mutableListOf<i_2>()
    private var e: i_2? = null

    /**
     * Start events push, end and cancel events remove their start via a(). Other types return
     * early and start no animation. Older entries are kept, so alpha falls back to them when a
     * newer one ends.
     */
    fun c(
        interaction: i_2,
        scope: CoroutineScope,
    ) {
        // update the interactions list
        when (interaction) {
            is g_2 -> d.add(interaction)
            is h_2 -> d.remove(interaction.a())
            is F.d_2 -> d.add(interaction)
            is e_2 -> d.remove(interaction.a())
            is F.b_2 -> d.add(interaction)
            is F.c_2 -> d.remove(interaction.a())
            is F.a_2 -> d.remove(interaction.a())
            else -> return
        }

        // If the most recent interaction has changed, animate from the current alpha to the new
        // alpha
        val lastInteraction = d.lastOrNull()

        // If we were in an old interaction, and are still in that same one, no updates required
        if (e != lastInteraction) {
            // Change the alpha if the new state has a different alpha (or no alpha)
            if (lastInteraction != null) {
                // Alpha values are read at each transition, so changes to b take effect only on
                // the next one.
                val rippleAlpha = b.invoke()
                val targetAlpha =
                    when (lastInteraction) {
                        is g_2 -> rippleAlpha.c()
                        is F.d_2 -> rippleAlpha.b()
                        is F.b_2 -> rippleAlpha.a()
                        else -> 0f
                    }
                // The spec comes from the incoming interaction. When the stack empties, it comes
                // from the outgoing one.
                val incomingSpec = g0.i_2.a(lastInteraction)
                scope.launch {
                    this@b_2.c.animateTo(
                        targetAlpha,
                        incomingSpec
                    )
                }
            } else {
                val outgoingSpec = g0.i_2.b(e)
                scope.launch { this@b_2.c.animateTo(
                    0f,
                    outgoingSpec
                ) }
            }
            // Recording the newest entry means a repeated event for the same state starts no new
            // animation.
            e = lastInteraction
        }
    }

    fun b(
        drawScope: f_2,
        radius: Float,
        color: Long,
    ) {
        // At zero alpha nothing is drawn and the clip work is skipped.
        val alpha = c.m()
        if (alpha > 0f) {
            val alphaColor = x0_2.k(color, alpha, 0f, 0f, 0f, 14, null)
            if (a) {
                // For example, a 100×40 area clips a radius-80 circle to that rectangle.
                val width = k_2.i(drawScope.c())
                val height = k_2.g(drawScope.c())
                val clipOp = w0_2.a.b()

                // Clip to the bounds while drawing, then restore the canvas and size.
                val drawContext = drawScope.d2()
                val previousSize = drawContext.c()
                drawContext.f().r()
                // The restore runs in finally, so a throw while drawing cannot leave the clip in
                // place.
                try {
                    drawContext.e().c(0f, 0f, width, height, clipOp)
                    f_2.m2(drawScope, alphaColor, radius, 0L, 0f, null, null, 0, 124, null)
                } finally {
                    drawContext.f().l()
                    drawContext.g(previousSize)
                }
                // Returning here keeps the unclipped draw below from running as well.
                return
            }
            f_2.m2(drawScope, alphaColor, radius, 0L, 0f, null, null, 0, 124, null)
        }
    }
}
