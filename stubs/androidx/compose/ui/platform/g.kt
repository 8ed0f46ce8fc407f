// Stand-in for Compose's local of the hosting view: Compose can't run here.
package androidx.compose.ui.platform

import android.view.View

import g1.Local

/** The local that holds the view hosting a node. */
fun g() = Local<View> { it.view!! }
