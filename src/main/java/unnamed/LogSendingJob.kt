package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.adsdk.kernel.log.remote.gateway.model.TLogRequest

internal class LogSendingJob(
    private val logSender: LogSender,
    private val log: TLogRequest,
) {
    suspend operator fun invoke() {
        // Encoding errors and send failures, which are rethrown in onFailure, both reach the outer
        // onFailure and are not propagated out of invoke.
        kotlin.runCatching {
            val logData = AdsJson.encodeToString(TLogRequest.serializer(), log)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            logSender.send(logData)
                .onSuccess { status: Int ->
                    adsLogger()
                    log.getLogTitle()
                }
                .onFailure { error -> throw error }
        }.onFailure { error ->
            adsLogger()
            log.getLogTitle()
            error.toString()
        }
    }

}
