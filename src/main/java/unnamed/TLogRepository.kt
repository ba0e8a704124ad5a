package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends the ad SDK's TLog records (TLogSender hands each one to a LogSendingJob run on [scope]). Written from its
 * callers after the Gson generation's gateway (ru/renritec/adsdk/internal/log/remote/gateway/TLogGateway.kt): same
 * collector url, same post rules.
 */
class TLogRepository(private val okHttpClient: OkHttpClient) {

    private val url: String = "https://collector.example/api/v1/tlog"

    /** SupervisorJob keeps one failed send from cancelling later ones; IO suits the blocking execute(). */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Yields the HTTP code only for 2xx; a non-2xx code or a network error becomes a failure. */
    fun send(body: RequestBody): Result<Int> =
        runCatching {
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(Request.Builder().url(url).post(body).build()))
        }.mapCatching { response ->
            response.use {
                if (it.isSuccessful) it.code else throw RuntimeException("http code ${it.code}")
            }
        }
}
