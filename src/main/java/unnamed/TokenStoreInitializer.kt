/*
 * Starts the token store's refreshing process and returns once that call completes.
 */
package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreInternal

/**
 * Обновляет токен в хранилище.
 */
internal suspend fun TokenStoreInternal.initializeTokenStore() {
    startRefreshingProcess()
}
