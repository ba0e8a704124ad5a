/*
 * Ktorfit interface that sends GET api/info/pages/{path}/, with path inserted into the URL, and
 * parses the body as UserAgreementResponse.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.GET as GetRequest
import de.jensklingenberg.ktorfit.http.Path as PathParam
import ru.renritec.dranevik.screen.terms.tv.data.UserAgreementResponse

internal interface PagesApi {
    @GetRequest("api/info/pages/{path}/")
    suspend fun fetchPage(@PathParam("path") path: String): UserAgreementResponse
}
