/*
 * Runs an OkHttp request as a suspending call. The request is converted, then enqueued through
 * Firebase Performance with a callback that resumes the coroutine. The response is converted to a
 * NetworkResponse for the caller's block and closed afterwards.
 */
package unnamed

import coil3.network.NetworkResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

data class CallFactoryNetworkClient(
    val callFactory: OkHttpClient
) {

    companion object {

        suspend fun <T> execute(
            client: OkHttpClient,
            request: NetworkRequest3,
            block: suspend (NetworkResponse) -> T,
        ): T {
            val okHttpRequest = BufferUtil.toOkHttpRequest(request)
            val call = client.newCall(okHttpRequest)
            // enqueue through Firebase Performance and cancel the call if the coroutine is cancelled
            val response = suspendCancellableCoroutine<Response> { continuation ->
                val callback = DispatchingCallback(call, continuation)
                FirebasePerfOkHttpClient.enqueue(call, callback)
                continuation.invokeOnCancellation(callback)
            }

            // use closes the response when block returns or throws, so block must finish reading
            // the body before it returns.
            return response.use {
                block(BufferUtil.toNetworkResponse(it))
            }
        }
    }
}
