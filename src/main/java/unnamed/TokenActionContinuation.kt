package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreAction
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreInternal

suspend fun TokenStoreInternal.tokenActionContinuation(action: TokenStoreAction) {
    // Hands the token action straight to dispatchInternal.
    dispatchInternal(action)
}
