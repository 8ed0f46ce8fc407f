// Stand-in for Compose's animated Float: with no animation clock here, it moves straight to its target.
package w

class c_2 private constructor(private var value: Float) {
  fun m() = value

  suspend fun animateTo(target: Float, spec: Int) {
    value = target
  }

  companion object {
    fun b(initial: Float, threshold: Float, mask: Int, marker: Any?) = c_2(initial)
  }
}
