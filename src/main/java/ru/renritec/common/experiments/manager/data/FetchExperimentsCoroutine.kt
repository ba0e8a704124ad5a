/*
 * Builds a GET request for experiment splits, executes it and returns the parsed result. The
 * request carries client and device headers, plus a visitor id and a bearer token when present. It
 * runs through Firebase Performance's OkHttp wrapper. A 401 status becomes UnauthorizedException,
 * and any other failed status becomes a bare Exception. A missing body is reported and yields an
 * empty response, while a present body is parsed on another dispatcher.
 */
package ru.renritec.common.experiments.manager.data

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.withContext
import okhttp3.Request
import unnamed.CrashLogger
import unnamed.DispatcherHolder
import unnamed.ExperimentsManager
import unnamed.ParseExperimentsCoroutine

/**
 * Requests the experiment splits from the backend and parses the response body.
 */
internal class FetchExperimentsCoroutine(
    private val manager: ExperimentsManager,
    private val cid: String,
    private val appVersion: String,
    private val osVersion: String,
    private val deviceType: String,
    private val accessToken: String?,
) {
    suspend operator fun invoke(): ExperimentsResponse {
        val request = Request.Builder().apply {
            // baseUrl is concatenated directly, so it must end with a slash for the path to form.
            url("${manager.config.baseUrl}api/split?cid=$cid&client=${manager.clientName}")
            addHeader("x-os-name", "android")
            addHeader("x-client-version", appVersion)
            addHeader("x-os-version", osVersion)
            addHeader("x-device-type", deviceType)
            addHeader("x-device-Id", manager.dependencies.options.deviceId)
            addHeader("User-Agent", manager.userAgent)

            // The visitorid header is added only when the provider returns non-null.
            manager.visitorIdProvider.invoke()?.let { visitorId ->
                addHeader("visitorid", visitorId)
            }
            accessToken?.let { token ->
                addHeader("Authorization", "Bearer $token")
            }
            get()
        }.build()
        // use closes the response on every path, including the thrown exceptions.
        return FirebasePerfOkHttpClient.execute(manager.client.newCall(request)).use { response ->
            if (!response.isSuccessful) {
                if (response.code == 401) {
                    // Carries the token that was sent, which may be null.
                    throw UnauthorizedException(accessToken)
                } else {
                    throw Exception()
                }
            }
            val body = response.body?.string()
            if (body == null) {
                // A null body is only reported, not thrown, so the caller gets an
                // ExperimentsResponse with empty lists.
                CrashLogger.reportException(EmptyExperimentsException())
                ExperimentsResponse()
            } else {
                // Parsing runs on DispatcherHolder.defaultOptions, not the caller's context.
                withContext(DispatcherHolder.defaultOptions) {
                    ParseExperimentsCoroutine(manager, body).invoke()
                }
            }
        }
    }
}
