package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreImpl

/**
 * Обновляет токен в хранилище.
 */
internal suspend fun TokenStoreImpl.initializeTokenStore() {
    // Initialization is only this refresh; any exception from it reaches the caller.
    refreshToken()
}
