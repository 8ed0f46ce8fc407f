/*
 * Subclasses RippleNode to draw through a cached host: A3 supplies the host, o3 asks it for a
 * ripple and stores it in P, p3 updates and paints P on each draw, and K1 clears it.
 */
package androidx.compose.material.ripple

import F.j_2
import F.n_2

import O0.A0_2
import O0.F_2

import androidx.compose.ui.platform.g

import g0.d_2
import g0.e_2
import g0.h_2

import g1.f_2
import g1.r_2

import kotlin.math.roundToInt

internal class a_2(
    interactionSource: j_2,
    bounded: Boolean,
    radius: Float,
    color: A0_2,
    rippleAlpha: () -> g0.b_2,
) : RippleNode(
    interactionSource,
    bounded,
    radius,
    color,
    rippleAlpha,
), e_2 {

    private var O: d_2? = null
    private var P: h_2? = null

    // Looks up the host from the current view once and caches it in O.
    private fun A3(): d_2 {
        val current = O
        if (current != null) return current
        val newRippleHost = g0.j_2.a(g0.j_2.b(f_2.a(this, g())))
        O = newRippleHost
        return newRippleHost
    }

    /**
     * Every change to P goes through here, so r_2.a(this) follows each assignment.
     */
    private fun B3(value: h_2?) {
        P = value
        r_2.a(this)
    }

    override fun K1() {
        B3(null)
    }

    /**
     * Does nothing until A3 has created the host, since O stays null until then.
     */
    override fun U2() {
        O?.a(this)
    }

    override fun o3(interaction: n_2.b_2, size: Long, radius: Float) {
        val ripple = A3().b(this)
        // The float radius is rounded, so 12.6 becomes 13, and the trailing lambda runs
        // r_2.a(this) when the ripple calls it.
        ripple.b(
            interaction,
            q3(),
            size,
            radius.roundToInt(),
            s3(),
            r3().invoke().d(),
        ) { r_2.a(this) }
        B3(ripple)
    }

    override fun p3(scope: Q0.f_2) {
        val canvas = scope.d2().f()
        val ripple = P
        if (ripple != null) {
            ripple.f(
                t3(),
                u3().roundToInt(),
                s3(),
                r3().invoke().d(),
            )
            ripple.draw(F_2.d(canvas))
        }
    }

    override fun w3(interaction: n_2.b_2) {
        P?.e()
    }
}
