// The sender of the composite metric reports; written from its callers (Binder2, and the request the left-out
// ContinuationLambda kind 7 builds for it): the report goes as a JSON RenritecCompositeMetricBody, POSTed to the
// base url + "tech-metrics".
package unnamed

import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import ru.renritec.common.compositemetrics.internal.RenritecCompositeMetricBody
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

class CompositeMetricTransport(
    val store: Lazy<NetworkClient>,
    val baseUrl: String,
) {
    suspend fun send(payload: ReportPayload) {
        val body = Json.encodeToString(RenritecCompositeMetricBody.serializer(), RenritecCompositeMetricBody(payload))
        store.value.executeRequest {
            method = HttpMethod.Post
            url(baseUrl + "tech-metrics")
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }
}
