// Stand-in for Compose's interactions: Compose can't run here.
package F

import kotlinx.coroutines.flow.Flow

interface i_2

/** Hover enter, and its exit. */
class g_2 : i_2

class h_2(private val enter: g_2) : i_2 {
  fun a() = enter
}

/** Focus, and its unfocus. */
class d_2 : i_2

class e_2(private val focus: d_2) : i_2 {
  fun a() = focus
}

/** Drag start, its stop and its cancel. */
class b_2 : i_2

class c_2(private val start: b_2) : i_2 {
  fun a() = start
}

class a_2(private val start: b_2) : i_2 {
  fun a() = start
}

interface n_2 : i_2 {
  /** A press at a position, packed as N0.k_2 reads it. */
  class b_2(val position: Long) : n_2

  /** The press's release. */
  class c_2(private val press: b_2) : n_2 {
    fun a() = press
  }

  /** The press's cancel. */
  class a_2(private val press: b_2) : n_2 {
    fun a() = press
  }
}

/** The interaction source. */
typealias j_2 = Flow<i_2>
