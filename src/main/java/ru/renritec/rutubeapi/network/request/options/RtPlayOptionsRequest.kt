/*
 * Requests play options for one video at play/options/{videoId}. It fills query parameters from
 * constructor values and the device manufacturer, permits auth and later retry, and turns off
 * caching and response-body logging. It parses the body with a Gson that routes RtOptionsResponse
 * to RtOptionsResponseDeserializer.
 */
package ru.renritec.rutubeapi.network.request.options

import android.os.Build
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.request.strategy.WrongTypeExclusionStrategy

class RtPlayOptionsRequest(
    private val videoId: String,
    private val referrer: String,
    private val platform: String?,
    private val additionalParams: Map<String, String>,
    groupId: String?,
    private val singleQuality: Boolean = false,
    private val pepper: String?
) : BaseJsonRequest<RtOptionsResponse>(groupId) {

    companion object {
        private const val QUALITY = "quality"
        private const val ONE = "1"
        private const val REFER = "referer"
        private const val PLATFORM = "platform"
        private const val MANUFACTURER = "manufacturer"
        private const val PVER = "pver"
        private const val V2 = "v2"
        private const val P = "p"
    }

    override val tryLaterAllowed: Boolean
        get() = true
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED
    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    /**
     * Order matters: base parameters first, then fixed keys, then additionalParams copied over
     * them, so an extra "pver" entry replaces "v2". Pepper goes last and overrides any "p" from
     * additionalParams.
     */
    override fun getParamsToMap(map: HashMap<String, String>) {
        super.getParamsToMap(map)
        if (singleQuality)
            map[QUALITY] = ONE
        map[REFER] = referrer
        platform?.let {
            map[PLATFORM] = it
        }
        map[MANUFACTURER] = Build.MANUFACTURER
        map[PVER] = V2
        additionalParams.toMap(map)
        pepper?.let {
            map[P] = it
        }
    }

    override fun getPath(): String = "play/options/$videoId"

    /**
     * Built once per request instance and reused by parseResponse.
     */
    private val optionsGson =
        GsonBuilder()
            .setExclusionStrategies(WrongTypeExclusionStrategy())
            .registerTypeAdapter(RtOptionsResponse::class.java, RtOptionsResponseDeserializer())
            .create()

    /**
     * If this yields null, for example for a null body or when the deserializer gives up, parsing
     * falls back to the base class parser.
     */
    override fun parseResponse(response: String?): RtOptionsResponse? {
        return optionsGson.fromJson(
            response,
            object : TypeToken<RtOptionsResponse?>() {}.type
        ) ?: super.parseResponse(response)
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }
}
