/*
 * Builds a POST request that reports a failed request for a video. It sends the uid, video id,
 * domain and error code, with type set to request_error, to the videotrack pixel path.
 */
package ru.renritec.app.network.pool

import java.util.HashMap
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Запрос на логирование ошибок по запросам
 */
class LoggingErrorsPoolRequest(
    private val ruclubEndpoint: Endpoint,
    private val uid: String,
    private val videoid: String,
    private val domain: String,
    private val er_code: String,
) : BaseJsonRequest<BaseJsonResponse>() {

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getUrl(endpoint: Endpoint): String {
        // The endpoint handed in by the executor is ignored; the URL is always built from the
        // endpoint given to the constructor.
        return super.getUrl(ruclubEndpoint)
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        map.apply {
            put("type", "request_error")
            put("uid", uid)
            put("videoid", videoid)
            put("domain", domain)
            put("er_code", er_code)
        }
    }

    override fun getPath(): String {
        return "videotrack/pixel.gif/"
    }
}
