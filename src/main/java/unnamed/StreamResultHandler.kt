/*
 * Ktor response pipeline step: when the body is a ByteReadChannel and the expected type is
 * InputStream, it wraps the channel as a blocking InputStream and proceeds with a new container;
 * any other body or type is left untouched.
 */
package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream
import kotlinx.coroutines.Job

class StreamResultHandler {

    suspend fun handle(
        call: PipelineContext<HttpResponseContainer, HttpClientCall>,
        result: HttpResponseContainer
    ) {
        val info = result.expectedType
        val value = result.response

        if (value is ByteReadChannel) {
            // Exact class match, so a request for an InputStream subtype is not converted.
            if (info.type == InputStream::class) {
                val job = call.context.coroutineContext[Job]

                val input = value.toInputStream()

                val response = HttpResponseContainer(info, InputStreamAdapter(input))

                call.proceedWith(response)
            }
        }
    }
}
