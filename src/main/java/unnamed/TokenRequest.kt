package unnamed

import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.IAccountStorage

class TokenRequest(
    val _token: String,
) : AbstractRequest() {
    /**
     * Storage is resolved on first execute, not at construction.
     */
    private val tokenProvider: IAccountStorage by lazy(AccountStorageProvider)

    override fun execute() = tokenProvider.getToken(_token)
}
