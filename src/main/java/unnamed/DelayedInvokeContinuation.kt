/*
 * Marks a long press on the KeyPressHandler and then calls its onKeyUp with the stored direction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedInvokeContinuation(private val KeyPressHandler: KeyPressHandler,
                                private val isForward: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        v00.u(500L)
        // The call to v00.u(500L) comes first, and the flag is set before onKeyUp runs so the
        // handler already sees it.
        KeyPressHandler.longPressFired = true
        var onKeyUp = KeyPressHandler.onKeyUp
        onKeyUp(isForward)
    }
}
