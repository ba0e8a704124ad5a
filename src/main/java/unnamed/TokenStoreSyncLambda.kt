/*
 * Loads the token info from the store and emits it into the store's own state flow, so collectors
 * see the freshly loaded value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreImpl

interface TokenStoreSyncLambda : suspend (CoroutineScope) -> Unit {
    class Impl(
        private val store: TokenStoreImpl
    ) : TokenStoreSyncLambda {

        override suspend operator fun invoke(scope: CoroutineScope) {
            store.stateFlow.emit(store.loadTokenInfo())
        }
    }
}
