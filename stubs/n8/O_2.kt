// Stand-in name for kotlinx.coroutines' CoroutineScope.
package n8

typealias O_2 = kotlinx.coroutines.CoroutineScope
