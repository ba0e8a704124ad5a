/*
 * Request whose execute returns the OpenAuthToken that the account storage holds for the given
 * key. The storage is resolved from the service locator on first use.
 */
package unnamed

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.objects.OpenAuthToken

class TokenRequest(
    val _token: String,
) : AbstractRequest<OpenAuthToken?>() {
    private val tokenProvider: IAccountStorage by lazy { GidServiceLocator.inject(IAccountStorage::class.java) }

    override fun execute() = tokenProvider.getToken(_token)
}
