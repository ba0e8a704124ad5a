/*
 * Declares a Ktorfit GET endpoint, imported under the alias Endpoint, that returns a
 * TimestampResponse and is tagged with NoAuthorization.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.GET as Endpoint
import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.NoAuthorization
import ru.renritec.multiplatform.shared.authorization.captcha.data.remote.TimestampResponse

internal interface TimestampApi {

    @Endpoint("multipass/api/v3/accounts/timestamp")
    @NoAuthorization
    suspend fun getTimestamp(): TimestampResponse
}
