/*
 * Passes a TaggedInvoker2 tagged 21 for this view model to j on the value q0h.I returns for the
 * current coroutine context.
 */
package unnamed

import kotlin.coroutines.coroutineContext

suspend fun PaidContentViewModel.refreshViewModel() {
    var callback = TaggedInvoker2(this, 21.toByte())
    q0h.I(coroutineContext).j(callback)
}
