/*
 * Ktor request pipeline step that runs OutgoingContent bodies through handler and proceeds with
 * the result; other subjects and a null result leave the pipeline as is.
 */
package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelineContext
class TransformCoroutine(private val handler: suspend (Any?, Any?) -> Any?) {
    suspend fun run(collector: PipelineContext<Any, HttpRequestBuilder>, subject: Any) {
        if (subject !is OutgoingContent) {
            return
        }
        collector.proceedWith(handler.invoke(collector.context, subject) as OutgoingContent? ?: return)
    }
}
