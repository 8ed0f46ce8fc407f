package androidx.compose.material.ripple

import F.j_2
import F.n_2

import N0.k_2

import O0.A0_2

import Q0.f_2

import g1.Node

import kotlinx.coroutines.launch

import kotlin.math.hypot

/**
 * A ripple node: while attached it follows its interaction source. Presses start and end ripples
 * through o3 and w3; every other interaction goes to the state layer, drawn beneath the ripples.
 */
internal abstract class RippleNode(
    private val interactionSource: j_2,
    private val bounded: Boolean,
    private val radius: Float,
    private val color: A0_2,
    private val rippleAlpha: () -> g0.b_2,
) : Node() {

    private val stateLayer = b_2(bounded, rippleAlpha)

    fun q3() = bounded

    fun r3() = rippleAlpha

    fun s3() = color.a()

    fun t3() = size

    // An unspecified (NaN) radius reaches the corners from the centre of the size.
    fun u3() = if (radius.isNaN()) hypot(k_2.i(size), k_2.g(size)) / 2f else radius

    /**
     * Size and radius are read once, when the press arrives, and passed by value.
     */
    abstract fun o3(interaction: n_2.b_2, size: Long, radius: Float)

    abstract fun p3(scope: f_2)

    abstract fun w3(interaction: n_2.b_2)

    override fun onAttach() {
        coroutineScope.launch {
            // Release and cancel are handled alike: both hand their original press to w3.
            interactionSource.collect { interaction ->
                when (interaction) {
                    is n_2.b_2 -> o3(interaction, t3(), u3())
                    is n_2.c_2 -> w3(interaction.a())
                    is n_2.a_2 -> w3(interaction.a())
                    else -> stateLayer.c(interaction, coroutineScope)
                }
            }
        }
    }

    override fun draw(scope: f_2) {
        // With a NaN radius on a 100 x 40 size, u3 gives hypot(100, 40) / 2 ≈ 53.9.
        stateLayer.b(scope, u3(), s3())
        p3(scope)
    }
}
