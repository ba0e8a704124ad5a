/*
 * Refreshes the settings held by the given TokenStoreImpl when invoked.
 */
package unnamed

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreImpl

class TokenRefreshCoroutine(
    private val tokenStore: TokenStoreImpl,
) {

    suspend operator fun invoke() {
        tokenStore.settings.refresh()
    }
}
