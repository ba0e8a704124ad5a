/*
 * Opens a Ktor client with the WebSockets plugin and hands the upload session to
 * UploadThrottleContinuation, along with a new counter starting at 0 and the shared total counter.
 * The client is closed after the session ends or fails.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import java.util.concurrent.atomic.AtomicLong

/**
 * Создает стрим для загрузки файла
 *
 * @param wsUrl Адрес сокетного соединения
 * @param allUploadedBytes Счетчик всех отправленных байт
 */
class UploadWebSocketCoroutine constructor(
    private val wsUrl: String,
    private val allUploadedBytes: AtomicLong,
) {
    internal suspend operator fun invoke() {
        val client = HttpClient(HttpEngineProvider.engine) {
            install(WebSockets)
        }
        try {
            // type=upload is appended only when the URL has no '?'; a URL that already has one is
            // used unchanged.
            val url = if (!wsUrl.contains('?')) wsUrl + "?type=upload" else wsUrl
            client.webSocket(url, block = UploadThrottleContinuation(AtomicLong(0), allUploadedBytes))
        } catch (e: Throwable) {
            // Errors from the session are caught here and are not rethrown.
            e.message
        } finally {
            client.close()
        }
    }

}
