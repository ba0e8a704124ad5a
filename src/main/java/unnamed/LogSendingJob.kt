/*
 * Serializes one log request to JSON and sends it through the log repository, writing a verbose
 * log line whether the send succeeds or fails.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import kotlinx.serialization.json.Json
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.kernel.log.remote.gateway.model.TLogRequest

internal class LogSendingJob(
    private val logSender: TLogRepository,
    private val log: TLogRequest,
) {
    suspend operator fun invoke() {
        // Serialization errors and failed sends are both caught here and only logged, so a failed
        // send is not rethrown to the caller.
        kotlin.runCatching {
            val logData = Json.encodeToString(TLogRequest.serializer(), log)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            // A failed result is rethrown inside the block so that the outer handler logs it.
            logSender.send(logData)
                .onSuccess { status: Int ->
                    AdSdkLogger.v("TLogGateway", "лог успешно отправлен ${log.logTitle}")
                }
                .onFailure { error -> throw error }
        }.onFailure { error ->
            AdSdkLogger.v("TLogGateway", "лог не отправлен ${log.logTitle}: $error")
        }
    }

}
