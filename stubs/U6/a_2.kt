// Stand-in for Kotlin's rounding under its short name.
package U6

import kotlin.math.roundToInt

object a_2 {
  fun d(value: Float) = value.roundToInt()
}
