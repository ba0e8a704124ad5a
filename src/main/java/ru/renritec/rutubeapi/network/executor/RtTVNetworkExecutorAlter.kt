/*
 * Runs API requests synchronously through OkHttp for a TV client and passes each typed response to
 * a listener. execRequestSync builds the HTTP request from the endpoint and the request (URL
 * parameters, a method-appropriate body, auth through an RtTVAuthDelegate, headers), executes it
 * and parses the body and status code. handleResponse then removes the request from
 * executingRequests and sends the response down one of several paths: the optional
 * responseInterceptor, a success callback, a repeat, the try-later queue or an error callback. The
 * executingRequests and tryLaterRequests collections are touched only inside synchronized blocks
 * on themselves.
 */
package ru.renritec.rutubeapi.network.executor

import android.content.Context
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.ResponseBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.JSONFormatter
import ru.renritec.rutubeapi.network.utils.addParametersToUrl

/**
 * When overrideUserAgent is null, the user agent is "RenritecTvAndroid(" plus the device name plus
 * ")".
 */
open class RtTVNetworkExecutorAlter(
    context: Context,
    endpoint: Endpoint,
    debugLogEnabled: Boolean,
    authTVDelegate: RtTVAuthDelegate?,
    overrideUserAgent: String? = null,
    cookieJar: CookieJar? = null,
    deviceIdInterceptor: DeviceIdInterceptor
) : RtNetworkExecutor(
    context = context,
    endpoint = endpoint,
    debugLogEnabled = debugLogEnabled,
    authDataHelper = authTVDelegate,
    customUserAgent = overrideUserAgent ?: "RenritecTvAndroid(" + Functions.getDeviceName() + ")",
    cookieJar = cookieJar,
    deviceIdInterceptor = deviceIdInterceptor
) {
    /**
     * interceptor ответов от сервера. можно использовать для обработки ошибок и ответов, не относящихся
     * ко всем запросам в приложении, что-бы не писать интерсепторы по месту запросов.
     * @see {@link IInterceptor}
     */
    var responseInterceptor: IInterceptor? = null

    /**
     * @param response - ответ на запрос
     * @param listener - слушатель, устанавливаемый клиентом
     * @param <E>      - тип ответа для текущего запроса
     * @return true, если ответ обработан в интерсепторе
     */
    private fun <E : BaseResponse> onInterceptResponse(
        response: E,
        listener: AbstractRequestListener<E>?
    ): Boolean {
        // Returns false when there is no interceptor or it declines, so handleResponse falls back
        // to its own dispatch. If the interceptor invokes the callback, the choice between
        // onSuccess and onError follows the original response's isSuccess, not the value passed
        // back.
        return responseInterceptor?.interceptResponse(response) {
            if (response.isSuccess()) listener?.onSuccess(it) else listener?.onError(it)
            listener?.onAfterRequest(it)
        } ?: false
    }

    override fun <E : BaseResponse, T : BaseRequest<out E>> execRequestSync(request: T): E {
        var responseBody: ResponseBody? = null
        try {
            val requestUrl =
                addParametersToUrl(request.getUrl(endpoint), endpoint.getAdditionalGetParameters())!!
            // OkHttp rejects POST, PUT and PATCH without a body and GET with one, so a missing
            // body becomes an empty form body and a GET body is dropped.
            var requestBodyOkHttp = request.getBody()
            val method = request.requestMethod()
            if (requestBodyOkHttp == null && (method === METHOD.POST || method === METHOD.PUT || method === METHOD.PATCH)) {
                requestBodyOkHttp = FormBody.Builder().build()
            }
            if (requestBodyOkHttp != null && method === METHOD.GET) {
                requestBodyOkHttp = null
            }
            val requestBuilder =
                Request.Builder().method(method.name, requestBodyOkHttp).url(requestUrl).tag(request.uniqueId)
            if (debugLogEnabled) {
                Functions.log(
                    tag,
                    request.javaClass.simpleName + ": " + method + " " + requestUrl.trim { it <= ' ' })
            }
            // With REQUIRED mode and a missing delegate, a non-TV delegate or a failed
            // addAuthToRequest, a synthetic 401 response with body "{}" is returned and no network
            // call is made.
            val authMode = request.getAuthorizationMode()
            if (authMode == RtRequestAuthMode.REQUIRED) {
                if (authDelegate !is RtTVAuthDelegate || !(authDelegate as RtTVAuthDelegate).addAuthToRequest(request)) {
                    Functions.log(
                        tag,
                        request::class.simpleName + ": requires authorization, but token = NULL"
                    )
                    return createResponseFromString(request, "{}", 401, null)
                }
            }
            // Every mode except FORBIDDEN asks the delegate for auth, so a REQUIRED request
            // reaches addAuthToRequest a second time here. The result is ignored, so optional auth
            // never blocks the request.
            if (authMode != RtRequestAuthMode.FORBIDDEN) {
                if (authDelegate is RtTVAuthDelegate) {
                    (authDelegate as RtTVAuthDelegate).addAuthToRequest(request)
                }
            }
            requestBuilder.addHeader("User-Agent", userAgent)
            // Endpoint headers are added after User-Agent and request headers last; addHeader
            // appends rather than replaces, so a duplicate name is sent more than once.
            for (header in endpoint.getRequiredHeaders()) {
                requestBuilder.addHeader(header.first, header.second)
            }
            for (header in request.getRequiredHeaders()) {
                requestBuilder.addHeader(header.key, header.value)
            }
            val call = okHttpClient.newCall(requestBuilder.build())
            // The call is created but not executed when the request was cancelled in the meantime.
            if (isCancelled(request)) {
                return createCanceledResponse(request)
            }
            try {
                val stateHelper = findExecutingRequest(request)
                // Stores the live call on the request's executing entry, if one exists.
                stateHelper?.call = call
                val response = call.execute()
                responseBody = response.body
                // Reads the whole body into memory; the finally block closes it, including on the
                // early returns.
                val responseString: String? = responseBody?.string()
                val code = response.code
                if (debugLogEnabled && request.needLogResponseBody()) {
                    val logBody = ":\n" + JSONFormatter.formatStr(responseString)
                    val url = addParametersToUrl(
                        request.getUrl(endpoint),
                        endpoint.getAdditionalGetParameters()
                    )!!
                    Functions.log(
                        tag,
                        request.responseClass.simpleName + " " + url + ", code = " + code + logBody
                    )
                }
                val headers =
                    if (request.collectHeaders) response.headers.toMultimap() else null
                return createResponseFromString(request, responseString, code, headers)
            } catch (e: Exception) {
                Functions.log(
                    tag,
                    request.javaClass.simpleName + " ERROR: " + e.localizedMessage
                )
                val response = createResponseFromString(request, null, null, null)
                response.exception = e
                return response
            }
        } finally {
            responseBody?.close()
        }
    }

    override fun <E : BaseResponse, T : BaseRequest<out E>> handleResponse(
        request: T,
        listener: AbstractRequestListener<E>?,
        response: E
    ) {
        // Cancelled requests get no listener callback at all.
        if (isCancelled(request)) {
            return
        }
        val stateHelper = findExecutingRequest(request)
        synchronized(executingRequests) { executingRequests.remove(stateHelper) }
        if (!onInterceptResponse(response, listener)) {
            if (response.isSuccess()) {
                listener?.onSuccess(response)
                listener?.onAfterRequest(response)
            } else if (isRepeatAllowed(request, response.code)) {
                execute(
                    request = request,
                    listener = listener,
                    overrideTimeoutMillis = request.overrideTimeoutMillis
                )
            } else if (!response.serverResponded() && request.tryLaterAllowed) {
                synchronized(tryLaterRequests) {
                    tryLatterRequestUrl = stateHelper?.request?.getUrl(endpoint)
                    tryLatterRequestCode = response.code
                    tryLaterRequests.add(stateHelper)
                }
                stateHelper?.call = null
                request.tryCount = 0
                notifyTryLaterRequestChanged()
            } else {
                listener?.onError(response)
                listener?.onAfterRequest(response)
            }
        }
        // Any server reply, successful or not, triggers another attempt at the parked try-later
        // requests.
        if (response.serverResponded()) {
            tryAgainLaterRequests()
        }
    }
}
