package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreImpl

suspend fun TokenStoreImpl.tokenActionContinuation(action: TokenEvent) {
    // Hands the token event straight to processEvent.
    processEvent(action)
}
