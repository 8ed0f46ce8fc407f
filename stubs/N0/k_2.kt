// Stand-in for Compose's packed size: Compose can't run here.
package N0

/** A width and height (or x and y) packed in a Long as two Float bit patterns. */
object k_2 {
  fun a(width: Float, height: Float): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

  fun i(size: Long) = Float.fromBits((size ushr 32).toInt())

  fun g(size: Long) = Float.fromBits(size.toInt())
}
