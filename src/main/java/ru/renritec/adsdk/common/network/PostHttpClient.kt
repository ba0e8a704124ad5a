/*
 * Contract for a blocking POST that returns the HTTP status or a failure.
 */
package ru.renritec.adsdk.common.network

import okhttp3.RequestBody

interface PostHttpClient {
	fun callPostRequestBlocking(url: String, body: RequestBody): Result<Int>
}
