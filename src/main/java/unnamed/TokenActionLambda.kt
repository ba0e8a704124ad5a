/*
 * Passes the given token action to the token store's processEvent from a suspend call.
 */
package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreImpl

class TokenActionLambda(
    private val store: TokenStoreImpl,
    private val action: TokenAction,
) {
    suspend operator fun invoke() {
        TokenStoreImpl.INITIAL_COUNT
        store.processEvent(action)
    }
}
