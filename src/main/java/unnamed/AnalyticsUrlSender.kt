/*
 * Sends one stored analytics event as an HTTP request through the OkHttp client read from
 * eventStorage.clientProvider, with the call wrapped by Firebase Performance monitoring. The
 * entry's metadata picks GET or POST, and each outcome ends in a logger call instead of a rethrow.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AnalyticsUrlSender(
    private val analyticsUrl: EventEntry,
    private val eventStorage: EventStorage,
    private val logString: String,
    private val index: Int,
    private val totalUrls: Int,
) {
    suspend operator fun invoke() {
        try {
            // The when is an expression with no else, so the metadata type must be sealed with
            // exactly these two cases.
            val request = when (analyticsUrl.metadata) {
                GetRequestMethod -> Request.Builder().apply {
                    url(analyticsUrl.url)
                    method("GET", null)
                }.build()

                PostRequestMethod -> Request.Builder().apply {
                    url(analyticsUrl.url)
                    // OkHttp rejects POST with a null body, so an empty body with no content type
                    // is sent.
                    method("POST", ByteArray(0).toRequestBody(null))
                }.build()
            }

            val client = eventStorage.clientProvider.value
            // use closes the response whichever branch runs.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                if (response.isSuccessful) {
                    LoggerProvider.logger()
                } else {
                    LoggerProvider.logger()
                }
            }
        } catch (e: Exception) {
            LoggerProvider.logger()
        }
    }
}
