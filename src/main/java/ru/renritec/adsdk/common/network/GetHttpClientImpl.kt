/*
 * Runs a blocking GET through the given OkHttpClient, with the call passed through Firebase
 * Performance, and wraps the outcome in Result.
 */
package ru.renritec.adsdk.common.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class GetHttpClientImpl(
	private val httpClient: OkHttpClient
) : GetHttpClient {
	override fun callGetRequestBlocking(url: String): Result<Int> {
		return runCatching {
			val call = httpClient.newCall(Request.Builder().url(url).build())

			// Only 2xx codes succeed; other codes, a bad URL or an I/O exception become
			// Result.failure, and use closes the response.
			FirebasePerfOkHttpClient.execute(call).use { resp: Response ->
				if (resp.isSuccessful) {
					resp.code
				} else {
					throw RuntimeException("http code ${resp.code}")
				}
			}
		}
	}
}
