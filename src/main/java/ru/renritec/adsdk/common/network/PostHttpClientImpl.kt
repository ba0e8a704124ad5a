/*
 * Sends a blocking POST with the given body through the OkHttpClient, with the call passed through
 * Firebase Performance, and returns the status code as Result.
 */
package ru.renritec.adsdk.common.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class PostHttpClientImpl(
	private val httpClient: OkHttpClient
) : PostHttpClient {
	override fun callPostRequestBlocking(url: String, body: RequestBody): Result<Int> {
		return runCatching {
			val call = httpClient.newCall(
				Request.Builder()
					.url(url)
					.post(body)
					.build()
			)

			// A non-2xx code such as 500 is thrown and caught by runCatching as a failure; use
			// closes the response.
			FirebasePerfOkHttpClient.execute(call).use { response ->
				if (response.isSuccessful) {
					response.code
				} else {
					throw RuntimeException("http code ${response.code}")
				}
			}
		}
	}
}
