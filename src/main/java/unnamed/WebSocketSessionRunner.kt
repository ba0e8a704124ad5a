/*
 * Takes the DefaultClientWebSocketSession from an HTTP response's scope context and runs the
 * caller's block on it. Afterward it awaits close and closes the session channel, even if block
 * throws.
 */
package unnamed

import io.ktor.client.statement.HttpResponse as FlowValue2
import kotlin.reflect.typeOf

class WebSocketSessionRunner(
    private val response: FlowValue2,
    private val block: suspend (WebSocketSession) -> Unit
) {
    suspend fun run() {
        val context = response.scopeContext()
        val defaultSession = context.execute(
            AttributeType(
                kClass = DefaultClientWebSocketSession::class,
                type = try {
                    typeOf<DefaultClientWebSocketSession>()
                } catch (e: Throwable) {
                    null
                }
            )
        ) as DefaultClientWebSocketSession

        try {
            block(defaultSession)
        } finally {
            // This cleanup runs in finally, after block either returns or throws.
            awaitClose(defaultSession)
            defaultSession.session.getChannel().close(null)
        }
    }

}
