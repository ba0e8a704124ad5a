/*
 * Builds a log request whose URL is the endpoint followed by an encoded query of key=value pairs
 * taken from the event's mutable fields. Callers fill in the fields, and setExtraParams sets
 * several of them at once. getUrl then calls getRequestParamsString, which either reuses a string
 * frozen earlier by toSimpleEvent or rebuilds it from getLogParams. Subclasses can override
 * getLogParams to add parameters. The response body is never read; a new responseClass instance is
 * returned instead.
 */
package ru.renritec.rutubeapi.network.log.events

import android.net.Uri
import android.text.TextUtils
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.log.constants.RtLogAppType
import ru.renritec.rutubeapi.network.log.constants.RtLogVideoProtocol
import ru.renritec.rutubeapi.network.log.constants.RtLogVideoQuality
import ru.renritec.rutubeapi.network.request.base.BaseRequest

abstract class BaseLogEvent<T : RtLogResponse> : BaseRequest<T>() {
    var deviceId = ""
    var playerId = ""
    var sid = ""
    var viewId = ""
    var uid = 0L
    var playerState = ""

    var qualityMode = RtLogVideoQuality.AUTO.code
    var volume: Int = 100
    var videoId = ""

    var trackId = 0
    var openPlayerTime = 0L
    var eventType = ""
    var referer = ""

    /**
     * Base parameter list that subclasses can extend. Fields declared later, such as bandwidth or
     * screenMode, are not included here.
     */
    open fun getLogParams(): ArrayList<String> {
        // uid is masked with a fixed xor before being sent
        if (uid != 0L) {
            uid = uid xor 0x00003039
        }
        return arrayListOf<String>(
            "did=${deviceId}",
            "sid=${sid}",
            "pid=${playerId}",
            "video_id=${videoId}",
            "track_id=$trackId",
            "ms=$openPlayerTime",
            "e=${eventType}",
            "ps=${playerState}",
            "referer=${referer}",
            "app=${appCode}",
            "ver=${appVersion}"
        ).apply {
            // uid is added only when it is nonzero, so a value of 0 leaves the parameter out
            // entirely.
            if (uid != 0L) {
                add("uid=${uid}")
            }
        }
    }

    /**
     * Each pair is encoded with = kept literal, so a value like a&b becomes a%26b and cannot split
     * the query. A string frozen in paramsAsString takes priority over the current fields.
     */
    final override fun getRequestParamsString(): String =
        paramsAsString ?: getLogParams()
            .map { Uri.encode(it,  ALLOWED_URI_CHARS) }
            .let { TextUtils.join("&", it) }

    final override fun getUrl(endpoint: Endpoint): String {
        return endpoint.getUrl() + "?" + getRequestParamsString()
    }

    /**
     * Ignores the body; responseClass needs an accessible no-argument constructor, or newInstance
     * throws.
     */
    override fun parseResponse(response: String?): T? {
        return responseClass.newInstance()
    }

    /**
     * Freezes the current parameters, so later changes to the fields no longer reach the URL.
     */
    fun toSimpleEvent() {
        paramsAsString = getLogParams()
            .map { Uri.encode(it,  ALLOWED_URI_CHARS) }
            .let { TextUtils.join("&", it) }
    }


    companion object {
        private const val ALLOWED_URI_CHARS = "="
    }

    var qualityWidth = 0
    var qualityHeight = 0
    var bandwidth = 0L

    var transport = RtLogVideoProtocol.HLS
    private var paramsAsString: String? = null
    var edgeServerDomainName: String = ""
    var diveServerDomainName: String = ""
    var lastChunkDownloadSpeed: Long = 0L
    var droppedFramesPerSecond = 0
    var axurl: String = ""
    var adFormat: String = ""
    var screenMode: String = ""

    var posOnTimeline: Int? = null

    var appCode = RtLogAppType.RenritecAndroidApp.code
    var appVersion = ""

    var isProcessed = false

    var lock: Int = 0

    var errorMessage: String = ""

    fun setExtraParams(
        currentPlayerState: String,
        viewId: String,
        edge: String,
        dive: String,
        bw: Long,
        sm: String
    ) {
        playerState = currentPlayerState
        this.viewId = viewId
        edgeServerDomainName = edge
        diveServerDomainName = dive
        bandwidth = bw
        screenMode = sm
    }

    override fun needLogResponseBody(): Boolean = false
    open fun qualityUpdate() {}
}
