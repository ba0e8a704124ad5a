/*
 * Coroutine body that closes the owner's session, ignoring the scope it receives.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CloseCoroutine(private val owner: SessionCloser) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.session.close()
    }
}
