/*
 * Base for typed API requests: subclasses give the URL and parsing, and optionally the method,
 * body, query parameters and auth mode, while the base holds retry, cache and timeout settings and
 * a header list. The response class is read by reflection when the request is constructed.
 * Parameters pass from getParamsToMap to getRequestParamsString, and headers from addHeader to
 * getRequiredHeaders. Equality rests only on uniqueId.
 */
package ru.renritec.rutubeapi.network.request.base

import android.text.TextUtils
import java.lang.reflect.ParameterizedType
import model.HttpHeader
import okhttp3.RequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.executor.exception.RtParseException

abstract class BaseRequest<T : BaseResponse> @JvmOverloads constructor(
    var groupId: String? = null
) {

    open var retryType: RetryType = RetryType.None

    open var cacheMode: RtCacheMode = RtCacheMode.NONE

    open var overrideTimeoutMillis: Int? = null

    open var collectHeaders = false

    var retryAfterRefresh = false

    open val tryLaterAllowed = false

    private val headers = arrayListOf<HttpHeader>()

    var tryCount = 0

    val uniqueId = createUniqueId()
    val responseClass: Class<T>

    init {
        // Needs the runtime class's direct superclass to be BaseRequest with a concrete type
        // argument, as in class X : BaseRequest<Y>(); an intermediate generic or raw subclass
        // makes this cast throw.
        @Suppress("UNCHECKED_CAST")
        responseClass = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
    }

    abstract fun getUrl(endpoint: Endpoint): String

    open fun requestMethod(): METHOD {
        return METHOD.GET
    }

    open fun needLogResponseBody(): Boolean {
        return true
    }

    open fun getParamsToMap(map: HashMap<String, String>) {

    }

    open fun debugDelayMillis(): Long {
        return 300L
    }

    fun addHeader(key: String, value: String) {
        // replacing if exist
        headers.removeAll { it.key == key }
        headers.add(HttpHeader(key, value))
    }

    open fun getBody(): RequestBody? {
        return null
    }

    @Throws(RtParseException::class)
    abstract fun parseResponse(text: String?): T?

    open fun getRequestParamsString(): String {
        val map = HashMap<String, String>()
        getParamsToMap(map)

        val list = ArrayList<String>()
        for ((key, value) in map.entries) {
            list.add(key + "=" + value)
        }

        // Order follows the HashMap, not insertion, and values are joined as given without URL
        // encoding, e.g. {a=1, b=2} gives "a=1&b=2" or "b=2&a=1".
        return TextUtils.join("&", list)
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is BaseRequest<*> && uniqueId == other.uniqueId
    }

    override fun hashCode(): Int {
        return uniqueId.hashCode()
    }

    open fun getAuthorizationMode() = RtRequestAuthMode.FORBIDDEN

    open fun getRequiredHeaders(): ArrayList<HttpHeader> {
        if (cacheMode == RtCacheMode.NONE) {
            // Goes through addHeader, so the header stays in the stored list and repeated calls
            // replace it rather than duplicate it.
            addHeader("Cache-Control", "no-cache")
        }
        return arrayListOf<HttpHeader>().apply { addAll(headers) }
    }

}
