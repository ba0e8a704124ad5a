/*
 * Downloads VAST markup from the given URL and parses it with Simple XML into a VastResponse. The
 * endpoint argument is ignored in favour of the stored URL.
 */
package ru.renritec.rutubeapi.network.vast

import org.simpleframework.xml.core.Persister
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.exception.RtParseException
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.vast.model.VastRoot

/**
 * Запрос VAST-разметки рекламы по заданному адресу.
 */
class VastRequest(
    private val url: String,
    groupId: String? = null
) : BaseRequest<VastResponse>(groupId) {

    override fun debugDelayMillis(): Long = 1000

    override fun getUrl(endpoint: Endpoint): String {
        return url
    }

    // ответ разбирается как XML вручную; при отсутствии inline-рекламы без обёрток
    // отмечаем, встречаются ли в теле признаки "nobanner" и "noad"
    override fun parseResponse(body: String?): VastResponse? {
        // A missing body yields a null response rather than an error.
        if (body == null){
            return null
        }
        val vast = try {
            Persister().read(VastRoot::class.java, body)
        } catch (e: Exception) {
            // Any parser failure is rethrown as RtParseException.
            throw RtParseException(e)
        }
        // The empty branch runs only when the parsed root is not an error, has no wrappers and its
        // first ad has no inline part. The flags come from case-sensitive substring checks on the
        // raw body.
        if ((vast != null) && (!vast.isError()) && (!vast.containWrappers() && (vast.ad?.firstOrNull()?.inLine == null))) {
            return VastResponse(
                vast = null,
                noBanner = body.contains("nobanner"),
                noAd = body.contains("noad")
            )
        } else {
            return VastResponse(
                vast = vast
            )
        }
    }


    override fun needLogResponseBody(): Boolean = true
}
