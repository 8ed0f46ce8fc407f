// Stand-in for Compose's modifier node and its helpers on an Android View: Compose can't run here.
package g1

import android.view.View

import Q0.f_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

/** A modifier node: attached to the view that hosts it, sized by layout, and drawn. */
abstract class Node {
  var view: View? = null
    private set
  lateinit var coroutineScope: CoroutineScope
    private set

  /** Set by layout, packed as N0.k_2 reads it. */
  var size = 0L

  fun attach(view: View, context: CoroutineContext) {
    this.view = view
    coroutineScope = CoroutineScope(context + Job())
    onAttach()
  }

  fun detach() {
    U2()
    coroutineScope.cancel()
    view = null
  }

  protected open fun onAttach() = Unit

  /** Runs on detach. */
  open fun U2() = Unit

  abstract fun draw(scope: f_2)
}

/** A composition local: its value as seen from a node. */
fun interface Local<T> {
  fun a(node: Node): T
}

object f_2 {
  fun <T> a(node: Node, local: Local<T>) = local.a(node)
}

object r_2 {
  /** Redraws the node's view. */
  fun a(node: Node) {
    node.view?.invalidate()
  }
}
