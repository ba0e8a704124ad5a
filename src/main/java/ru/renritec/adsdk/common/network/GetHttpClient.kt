/*
 * Contract for a blocking GET that returns the HTTP status or a failure.
 */
package ru.renritec.adsdk.common.network

interface GetHttpClient {
	fun callGetRequestBlocking(url: String): Result<Int>
}
