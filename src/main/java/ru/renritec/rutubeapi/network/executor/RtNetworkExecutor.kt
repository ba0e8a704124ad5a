/*
 * Runs API requests off the main thread and reports each result on the main thread. execute
 * registers a RequestStateHelper, sends the request through execRequestSync on one of four
 * workers, and posts handleResponse, which calls the listener, resends after a token refresh or a
 * missed answer, or parks the request in the try-later list; a later response for which
 * serverResponded() is true resends that list. cancelRequest marks the uniqueId so both the
 * sending and the delivery step drop the request. The executeList overloads build group results on
 * top of execute, and a cache of full-mode response bodies keyed by URL skips the network on a
 * hit.
 */
package ru.renritec.rutubeapi.network.executor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import ru.renritec.chucker.Chucker
import ru.renritec.chucker.ChuckerTarget
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.JSONFormatter
import ru.renritec.rutubeapi.network.utils.addParametersToUrl

/**
 * Runs [BaseRequest]s with OkHttp on a worker pool against [endpoint] and hands the parsed
 * responses to their listeners on the main thread. Requests are told apart by their uniqueId, which
 * [execute] returns and [cancelRequest] takes. Requests that got no answer and allow it wait in the
 * try-later list until any later request gets an answer.
 */
open class RtNetworkExecutor(
    val context: Context,
    val endpoint: Endpoint,
    var debugLogEnabled: Boolean = false,
    authDataHelper: RtAuthDelegate? = null,
    customUserAgent: String? = null,
    cookieJar: CookieJar? = null,
    deviceIdInterceptor: DeviceIdInterceptor? = null,
    visitorIdInterceptor: Interceptor? = null,
    chucker: Chucker? = null,
) {

    /**
     * Takes no user agent, cookie jar or chucker; the primary constructor gets null for each of
     * them.
     */
    constructor(
        context: Context,
        endpoint: Endpoint,
        loggingEnabled: Boolean,
        authDelegate: RtAuthDelegate?,
        deviceIdInterceptor: DeviceIdInterceptor?,
        visitorIdInterceptor: Interceptor?,
    ) : this(
        context = context,
        endpoint = endpoint,
        debugLogEnabled = loggingEnabled,
        authDataHelper = authDelegate,
        customUserAgent = null,
        cookieJar = null,
        deviceIdInterceptor = deviceIdInterceptor,
        visitorIdInterceptor = visitorIdInterceptor,
        chucker = null,
    )

    /**
     * Like the shorter constructor, but with a user agent and a chucker; only the cookie jar stays
     * null.
     */
    constructor(
        context: Context,
        endpoint: Endpoint,
        loggingEnabled: Boolean,
        authDelegate: RtAuthDelegate?,
        customUserAgent: String?,
        deviceIdInterceptor: DeviceIdInterceptor?,
        visitorIdInterceptor: Interceptor?,
        chucker: Chucker?,
    ) : this(
        context = context,
        endpoint = endpoint,
        debugLogEnabled = loggingEnabled,
        authDataHelper = authDelegate,
        customUserAgent = customUserAgent,
        cookieJar = null,
        deviceIdInterceptor = deviceIdInterceptor,
        visitorIdInterceptor = visitorIdInterceptor,
        chucker = chucker,
    )

    /**
     * Called back for every request of a group run by [executeList].
     */
    interface RtNetworkGroupCallback {
        // Called on the main thread for each successful response and for the one failed response
        // that ends the group.
        fun onResponseLoaded(request: BaseRequest<*>, response: BaseResponse?)
        // Called once, right after the failed request's onResponseLoaded, when the group stops.
        fun onNetworkGroupFailed(failedRequest: BaseRequest<*>)
        // Called once when every request has succeeded, or at once on the calling thread for an
        // empty group.
        fun onLoadingSuccessfullyFinished()
    }

    /**
     * The responses of a group run by [executeList], in the order of its requests.
     */
    class RtMultiResponse<T : BaseResponse> : BaseResponse() {
        /**
         * An entry is null where no response was stored for that request.
         */
        var responseList: List<T?>? = null
    }

    /**
     * A request on its way: the listener waiting for it and the OkHttp call that runs it.
     */
    class RequestStateHelper(
        val request: BaseRequest<out BaseResponse>,
        val listener: AbstractRequestListener<out BaseResponse>?,
    ) {
        /**
         * Written on a worker once the call is made and read by cancelRequest on another thread,
         * hence volatile; while it is null, cancelRequest has no call to abort.
         */
        @Volatile
        var call: Call? = null
    }

    /**
     * The runtime class name, so a subclass logs under its own name.
     */
    protected val tag: String = javaClass.simpleName

    /**
     * The caller's user agent, else the JVM's http.agent property; sent on every request.
     */
    val userAgent: String = customUserAgent ?: (System.getProperty("http.agent") ?: "")

    val loggingEnabled: Boolean
        get() = debugLogEnabled

    /**
     * Read once into a local in execRequestSync and handleResponse, so a setAuthDelegate during a
     * request does not change which delegate that request uses.
     */
    @JvmField
    protected var authDelegate: RtAuthDelegate? = authDataHelper

    fun getAuthDelegate(): RtAuthDelegate? = authDelegate

    fun setAuthDelegate(delegate: RtAuthDelegate?) {
        authDelegate = delegate
    }

    /**
     * Shared by all requests; each timeout bounds one phase (connect, read, write) at 30 seconds,
     * not the whole call.
     */
    protected val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .readTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .writeTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .apply {
            // Without a cookie jar OkHttp stores no cookies.
            cookieJar?.let { cookieJar(it) }
            // Application interceptors run in the order added: device id, visitor id, then the
            // chucker's, each only when given.
            deviceIdInterceptor?.let { addInterceptor(it) }
            visitorIdInterceptor?.let { addInterceptor(it) }
            // The chucker may give no interceptor for this target, and then none is added.
            chucker?.get(ChuckerTarget.RT_NETWORK_EXECUTOR)?.let { addInterceptor(it) }
        }
        .build()

    /**
     * At most four tasks, token refreshes included, run at once; the rest wait in the pool's
     * queue.
     */
    private val workers: ExecutorService = Executors.newFixedThreadPool(WORKER_COUNT)

    /**
     * Responses are delivered through this handler, so the per-group counters and maps in
     * executeList are touched on the main thread only.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Requests sent and not yet handled; its lock also guards cancelledRequestIds.
     */
    protected val executingRequests = ArrayList<RequestStateHelper?>()

    /**
     * Requests that got no answer and wait for the next answered one; its lock also guards the two
     * fields below.
     */
    protected val tryLaterRequests = ArrayList<RequestStateHelper?>()

    /**
     * Ids are added by cancelRequest and removed when a request with that id is executed again.
     */
    private val cancelledRequestIds = HashSet<Long>()

    private val listeners = ArrayList<IRtNetworkExecutorListener>()

    /**
     * Full-mode response bodies keyed by the final URL, extra GET parameters included.
     */
    private val cache = HashMap<String, String>()

    /**
     * URL and code of the request most recently parked, passed to listeners together with the
     * list's size.
     */
    protected var tryLatterRequestUrl: String? = null

    protected var tryLatterRequestCode: Int? = null

    /**
     * Whether the device has a connected network now.
     */
    val isOnline: Boolean
        get() {
            // Gives false when the service is unavailable or there is no active network.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            @Suppress("DEPRECATION")
            return manager?.activeNetworkInfo?.isConnected == true
        }

    fun addListener(listener: IRtNetworkExecutorListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: IRtNetworkExecutorListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Runs [request] on a worker thread; [listener] gets the response on the main thread.
     *
     * @return the request's uniqueId, for [cancelRequest]
     */
    fun <E : BaseResponse> execute(
        request: BaseRequest<out E>,
        listener: AbstractRequestListener<E>? = null,
        overrideTimeoutMillis: Int? = null,
    ): Long {
        // Stored on the request, so its retries and try-later resends keep this timeout.
        if (overrideTimeoutMillis != null) {
            request.overrideTimeoutMillis = overrideTimeoutMillis
        }
        val stateHelper = RequestStateHelper(request, listener)
        synchronized(executingRequests) {
            // A request sent again, as retries do, must not stay marked by an earlier cancel.
            cancelledRequestIds.remove(request.uniqueId)
            executingRequests.add(stateHelper)
        }
        // The response is built on the worker; only its delivery runs on the main thread.
        workers.execute {
            val response: E = try {
                execRequestSync(request)
            } catch (e: Exception) {
                // Covers exceptions thrown out of execRequestSync itself, such as from URL
                // building, turning them into a response with no code.
                createResponseFromString(request, null, null, null).also { it.exception = e }
            }
            // Posted even for a cancelled request; handleResponse then drops it.
            mainHandler.post { handleResponse(request, listener, response) }
        }
        return request.uniqueId
    }

    /**
     * Runs [request]; [onResponse] gets the response, successful or not, on the main thread.
     */
    fun <E : BaseResponse> execute(request: BaseRequest<out E>, onResponse: (E?) -> Unit): Long =
        execute(request, object : AbstractRequestListener<E>() {
            override fun onAfterRequest(result: E?) {
                onResponse(result)
            }
        })

    /**
     * Runs all [requests]; [listener] gets the responses by request once every one has come back.
     */
    fun executeList(requests: List<BaseRequest<out BaseResponse>>, listener: AbstractRequestArrayListener) {
        // Filled on the main thread by the listeners below, in the order responses arrive.
        val responses = LinkedHashMap<BaseRequest<out BaseResponse>, BaseResponse>()
        if (requests.isEmpty()) {
            // Called right away, on the calling thread, with the empty map.
            listener.onFinish(responses)
            return
        }
        for (request in requests) {
            execute(request, object : AbstractRequestListener<BaseResponse>() {
                override fun onAfterRequest(result: BaseResponse?) {
                    // onAfterRequest comes only on a final success or error, not on a retry or a
                    // try-later park, so the size reaches the request count only once each request
                    // has its final answer.
                    if (result != null) responses[request] = result
                    if (responses.size == requests.size) listener.onFinish(responses)
                }
            })
        }
    }

    /**
     * Runs all [requests]; [listener] gets an [RtMultiResponse] with the responses in request
     * order: onSuccess when all succeeded, else onError.
     */
    fun executeList(requests: List<BaseRequest<out BaseResponse>>, listener: AbstractRequestListener<BaseResponse>) {
        executeList(requests, object : AbstractRequestArrayListener() {
            override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                // responseList follows the order of requests, not of arrival.
                val multiResponse = RtMultiResponse<BaseResponse>()
                multiResponse.responseList = requests.map { responses[it] }
                val allSucceeded = requests.all { responses[it]?.isSuccess() == true }
                // When any fails, the code is the first non-null one in request order: with no
                // answer to the first request and a 404 for the second, it is 404.
                multiResponse.code = if (allSucceeded) SUCCESS_CODE else requests.firstNotNullOfOrNull { responses[it]?.code }
                if (allSucceeded) listener.onSuccess(multiResponse) else listener.onError(multiResponse)
                // onAfterRequest follows onSuccess or onError, as for a single request.
                listener.onAfterRequest(multiResponse)
            }
        })
    }

    /**
     * Runs all [requests]; [callback] gets each response, then either the first failed request
     * (the rest are cancelled) or the end of the group.
     */
    @JvmOverloads
    fun executeList(
        requests: List<BaseRequest<out BaseResponse>>,
        callback: RtNetworkGroupCallback,
        overrideTimeoutMillis: Int? = null,
    ) {
        // Reported at once, on the calling thread.
        if (requests.isEmpty()) {
            callback.onLoadingSuccessfullyFinished()
            return
        }
        // Both live in this call and are touched only by main-thread callbacks.
        var loaded = 0
        var failed = false
        for (request in requests) {
            execute(request, object : AbstractRequestListener<BaseResponse>() {
                override fun onSuccess(successResponse: BaseResponse) {
                    // Once the group has failed, later successes are ignored.
                    if (failed) return
                    callback.onResponseLoaded(request, successResponse)
                    loaded++
                    if (loaded == requests.size) callback.onLoadingSuccessfullyFinished()
                }

                override fun onError(response: BaseResponse) {
                    if (failed) return
                    // Set first so any later response of the group is ignored.
                    failed = true
                    callback.onResponseLoaded(request, response)
                    // Compared by identity, so only the failing request is left out of the cancel.
                    requests.filter { it !== request }.forEach { cancelRequest(it.uniqueId) }
                    callback.onNetworkGroupFailed(request)
                }
            }, overrideTimeoutMillis)
        }
    }

    /**
     * Stops the request with this id; its listener is not called.
     */
    fun cancelRequest(requestId: Long) {
        // The id is marked under the same lock isCancelled reads, so a request not yet sent stops
        // before sending and one whose response is still on its way is dropped in handleResponse.
        val helpers = synchronized(executingRequests) {
            cancelledRequestIds.add(requestId)
            val found = executingRequests.filter { it?.request?.uniqueId == requestId }
            executingRequests.removeAll(found.toSet())
            found
        }
        synchronized(tryLaterRequests) {
            // A parked request is removed so tryAgainLaterRequests does not resend it.
            tryLaterRequests.removeAll { it?.request?.uniqueId == requestId }
        }
        // Aborted outside the lock; the aborted call throws in the worker, and execRequestSync
        // turns that into a cancelled response.
        helpers.forEach { it?.call?.cancel() }
    }

    /**
     * Stops every request of this group.
     */
    fun cancelRequestGroup(groupId: String) {
        val ids = synchronized(executingRequests) {
            // A null entry gives a null groupId, which never equals the given one, so matched
            // entries are not null and the !! does not throw.
            executingRequests.filter { it?.request?.groupId == groupId }.map { it!!.request.uniqueId }
        } + synchronized(tryLaterRequests) {
            tryLaterRequests.filter { it?.request?.groupId == groupId }.map { it!!.request.uniqueId }
        }
        // Ids are gathered first and then cancelled one by one, since cancelRequest takes these
        // locks itself.
        ids.forEach { cancelRequest(it) }
    }

    fun clearCache() {
        synchronized(cache) { cache.clear() }
    }

    fun removeUrlFromCache(url: String) {
        synchronized(cache) {
            // Matches by prefix, so a key made of url plus query parameters goes too; filter
            // copies the keys first, so removal does not change the set being walked.
            cache.keys.filter { it.startsWith(url) }.forEach { cache.remove(it) }
        }
    }

    /**
     * Sends [request] on the calling thread and returns its response; a failure gives a response
     * with an exception and no code.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InterruptedException::class)
    open fun <E : BaseResponse, T : BaseRequest<out E>> execRequestSync(request: T): E {
        var responseBody: ResponseBody? = null
        try {
            // An exception before the inner try, here or while reading the body or headers, leaves
            // this method and reaches execute's catch.
            val requestUrl = addParametersToUrl(request.getUrl(endpoint), endpoint.getAdditionalGetParameters())!!
            // A hit returns code 200 with the cached body and no headers, without a network call.
            if (request.cacheMode == RtCacheMode.FULL) {
                synchronized(cache) { cache[requestUrl] }?.let {
                    return createResponseFromString(request, it, SUCCESS_CODE, null)
                }
            }
            val method = request.requestMethod()
            var body = request.getBody()
            // OkHttp rejects these methods without a body, so an empty form body is sent.
            if (body == null && (method == METHOD.POST || method == METHOD.PUT || method == METHOD.PATCH)) {
                body = FormBody.Builder().build()
            }
            // OkHttp rejects a body on GET and HEAD, so any the request gave is dropped.
            if (method == METHOD.GET || method == METHOD.HEAD) {
                body = null
            }
            // The request's uniqueId is attached as the OkHttp request tag.
            val builder = Request.Builder().method(method.name, body).url(requestUrl).tag(request.uniqueId)
            if (debugLogEnabled) {
                Functions.log(tag, request.javaClass.simpleName + ": " + method + " " + requestUrl.trim())
            }
            val authMode = request.getAuthorizationMode()
            val delegate = authDelegate
            // Nothing is sent; the listener gets a 401 response built from an empty JSON object.
            if (authMode == RtRequestAuthMode.REQUIRED && (delegate == null || !delegate.hasAuthToken())) {
                Functions.log(tag, request.javaClass.simpleName + ": requires authorization, but token = NULL")
                return createResponseFromString(request, "{}", UNAUTHORIZED_CODE, null)
            }
            // Every mode but FORBIDDEN sends the token when one exists; the header value is the
            // token exactly as the delegate returns it.
            if (authMode != RtRequestAuthMode.FORBIDDEN && delegate != null && delegate.hasAuthToken()) {
                delegate.getAuthToken()?.let { builder.header(AUTHORIZATION_HEADER, it) }
            }
            // header replaces any value for the name; the endpoint and request headers below are
            // appended, so a name can repeat.
            builder.header(USER_AGENT_HEADER, userAgent)
            for (header in endpoint.getRequiredHeaders()) {
                builder.addHeader(header.first, header.second)
            }
            for (header in request.getRequiredHeaders()) {
                builder.addHeader(header.key, header.value)
            }
            // A derived client with a limit on the whole call, sharing the base client's pool and
            // interceptors.
            val client = request.overrideTimeoutMillis?.let {
                okHttpClient.newBuilder().callTimeout(it.toLong(), TimeUnit.MILLISECONDS).build()
            } ?: okHttpClient
            val call = client.newCall(builder.build())
            // Checked after building the call and before sending, so a request cancelled while
            // queued does not reach the network.
            if (isCancelled(request)) {
                return createCanceledResponse(request)
            }
            // Stored so cancelRequest can abort the call in flight.
            findExecutingRequest(request)?.call = call
            return try {
                val response = call.execute()
                responseBody = response.body
                // The whole body is read into memory here; the finally block closes it.
                val responseString = responseBody?.string()
                val code = response.code
                if (debugLogEnabled && request.needLogResponseBody()) {
                    Functions.log(
                        tag,
                        request.responseClass.simpleName + " " + requestUrl + ", code = " + code + ":\n" +
                            JSONFormatter.formatStr(responseString)
                    )
                }
                // Only successful HTTP answers with a body are cached.
                if (request.cacheMode == RtCacheMode.FULL && response.isSuccessful && responseString != null) {
                    synchronized(cache) { cache[requestUrl] = responseString }
                }
                // Headers are copied only for requests that ask for them.
                val headers = if (request.collectHeaders) response.headers.toMultimap() else null
                createResponseFromString(request, responseString, code, headers, responseBody?.contentType()?.toString())
            } catch (e: Exception) {
                Functions.log(tag, request.javaClass.simpleName + " ERROR: " + e.localizedMessage)
                // A call aborted by cancelRequest ends here with the cancelled response rather
                // than an error.
                if (isCancelled(request)) {
                    createCanceledResponse(request)
                } else {
                    createResponseFromString(request, null, null, null).also { it.exception = e }
                }
            }
        } finally {
            // Runs on every exit, cache hits and early returns included.
            responseBody?.close()
        }
    }

    /**
     * Builds the response of [request] from the body text: parsed when there is text, else an
     * empty instance of the response class; a parse failure is kept as its exception.
     */
    protected fun <E : BaseResponse> createResponseFromString(
        request: BaseRequest<out E>,
        content: String?,
        status: Int?,
        headers: Map<String, List<String>>? = null,
        contentType: String? = null,
    ): E {
        var parseError: Exception? = null
        // Every path without a parsed object calls newInstance, so the response class needs a
        // no-argument constructor.
        val response: E = if (content != null) {
            try {
                // A null parse result also gives an empty instance.
                request.parseResponse(content) ?: request.responseClass.newInstance()
            } catch (e: Exception) {
                parseError = e
                request.responseClass.newInstance()
            }
        } else {
            request.responseClass.newInstance()
        }
        response.code = status
        response.headers = headers
        response.request = request
        // True when no body text came, as on a failure or a cancel.
        response.responseIsNull = content == null
        response.responseRaw = content to contentType
        // A parse error is recorded only when the response carries no exception yet.
        if (parseError != null && response.exception == null) {
            response.exception = parseError
        }
        return response
    }

    /**
     * Carries no code and a RequestCancelledException.
     */
    protected fun <E : BaseResponse> createCanceledResponse(request: BaseRequest<out E>): E =
        createResponseFromString(request, null, null, null).also { it.exception = RequestCancelledException() }

    /**
     * Read under the executingRequests lock, where cancelRequest writes the ids.
     */
    protected fun isCancelled(request: BaseRequest<*>): Boolean =
        synchronized(executingRequests) { request.uniqueId in cancelledRequestIds }

    /**
     * Looks the helper up by uniqueId, since each resend adds a new helper for the same request.
     */
    protected fun findExecutingRequest(request: BaseRequest<*>): RequestStateHelper? =
        synchronized(executingRequests) { executingRequests.firstOrNull { it?.request?.uniqueId == request.uniqueId } }

    /**
     * A request that got no answer is sent again while its retry type allows it.
     */
    protected fun isRepeatAllowed(request: BaseRequest<*>, code: Int?): Boolean {
        // Qualifies only with no code, meaning no HTTP answer, and the NoInternet retry type.
        if (code != null || request.retryType != RetryType.NoInternet) return false
        if (request.tryCount >= MAX_TRY_COUNT) return false
        // Counts up from 0, so tryCount 0, 1 and 2 give three resends and the fourth miss falls
        // through to the try-later or error branch.
        request.tryCount++
        return true
    }

    /**
     * Delivers [response] on the main thread: success, a retry, a token refresh and retry on 401,
     * a place in the try-later list, or the error.
     */
    protected open fun <E : BaseResponse, T : BaseRequest<out E>> handleResponse(
        request: T,
        listener: AbstractRequestListener<E>?,
        response: E,
    ) {
        // A cancelled request reaches no listener; cancelRequest already removed its helper.
        if (isCancelled(request)) {
            return
        }
        val stateHelper = findExecutingRequest(request)
        // Removed before any resend, since execute adds a fresh helper.
        synchronized(executingRequests) { executingRequests.remove(stateHelper) }
        val delegate = authDelegate
        // The branches are tried in order and only one applies to a response.
        if (response.isSuccess()) {
            listener?.onSuccess(response)
            listener?.onAfterRequest(response)
        } else if (response.unauthorized() && delegate != null && !request.retryAfterRefresh &&
            request.getAuthorizationMode() != RtRequestAuthMode.FORBIDDEN
        ) {
            // Set before the refresh, so a second 401 after it goes to the later branches instead
            // of refreshing again.
            request.retryAfterRefresh = true
            // The refresh runs on a worker, off the main thread; the resend is then posted back to
            // the main thread.
            workers.execute {
                delegate.refreshAuthToken()
                mainHandler.post { execute(request, listener, request.overrideTimeoutMillis) }
            }
        } else if (isRepeatAllowed(request, response.code)) {
            // Sent again at once, with no delay.
            execute(request, listener, request.overrideTimeoutMillis)
        } else if (!response.serverResponded() && request.tryLaterAllowed) {
            synchronized(tryLaterRequests) {
                // Only the most recently parked request's URL and code are kept for the listeners.
                tryLatterRequestUrl = request.getUrl(endpoint)
                tryLatterRequestCode = response.code
                // A fresh helper is made when none was found.
                tryLaterRequests.add(stateHelper ?: RequestStateHelper(request, listener))
            }
            // Reset so the request gets its full set of resends after the try-later round.
            request.tryCount = 0
            notifyTryLaterRequestChanged()
        } else {
            listener?.onError(response)
            listener?.onAfterRequest(response)
        }
        // Any response the server answered, error or not, resends the parked requests; a parked
        // request's own miss does not.
        if (response.serverResponded()) {
            tryAgainLaterRequests()
        }
    }

    protected fun notifyTryLaterRequestChanged() {
        // A snapshot taken under the lock; listeners get it on a later main-thread turn, even when
        // this runs on the main thread.
        val (url, count, code) = synchronized(tryLaterRequests) {
            Triple(tryLatterRequestUrl, tryLaterRequests.size, tryLatterRequestCode)
        }
        // Copied, so adding or removing listeners during delivery does not affect this round.
        val current = synchronized(listeners) { listeners.toList() }
        mainHandler.post {
            current.forEach { it.onTryLaterRequestsCountChanged(url, count, code) }
        }
    }

    /**
     * Sends again every request of the try-later list.
     */
    fun tryAgainLaterRequests() {
        val waiting = synchronized(tryLaterRequests) {
            // An empty list returns without notifying listeners.
            if (tryLaterRequests.isEmpty()) return
            val list = tryLaterRequests.filterNotNull()
            // Cleared before resending, so a request that misses again is parked anew.
            tryLaterRequests.clear()
            tryLatterRequestUrl = null
            tryLatterRequestCode = null
            list
        }
        notifyTryLaterRequestChanged()
        for (helper in waiting) {
            // The casts drop the helper's projected types; each request keeps its own listener and
            // timeout.
            @Suppress("UNCHECKED_CAST")
            execute(
                helper.request as BaseRequest<BaseResponse>,
                helper.listener as AbstractRequestListener<BaseResponse>?,
                helper.request.overrideTimeoutMillis
            )
        }
    }

    companion object {
        private const val WORKER_COUNT = 4
        private const val DEFAULT_TIMEOUT_MILLIS = 30_000L
        /**
         * Resends per request after a missed answer before it is parked or reported as an error.
         */
        private const val MAX_TRY_COUNT = 3
        /**
         * Code given to cache hits and to group results where every request succeeded.
         */
        private const val SUCCESS_CODE = 200
        private const val UNAUTHORIZED_CODE = 401
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val USER_AGENT_HEADER = "User-Agent"
    }
}
