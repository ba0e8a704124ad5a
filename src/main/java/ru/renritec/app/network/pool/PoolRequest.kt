/*
 * Builds the request for the v3/interactive path that yields a PoolResponse for a video. The URL
 * comes from the club endpoint, and the parameter map carries the video, author, show, time zone
 * and device fields. Data_video and coordinates are added only when present.
 */
package ru.renritec.app.network.pool

import android.util.Log
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class PoolRequest(
    private val ruclubEndpoint: Endpoint,
    private val videoHash: String,
    private val clubParamsEncrypted: String,
    private val timeZone: String,
    private val author: String,
    private val tv_show_id: String,
    private val data_video: String?,
    private val pairLatLon: Pair<Double, Double>?
) : BaseJsonRequest<PoolResponse>("PoolRequest") {

    override fun getUrl(endpoint: Endpoint): String {
        val url = super.getUrl(ruclubEndpoint)
        // The encrypted club parameters are joined with an ampersand as they are, with no encoding
        // here.
        return "$url&$clubParamsEncrypted"
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        map.let {
            it["video_id"] = videoHash
            data_video?.also { data -> it["data_video"] = data }
            it["tz"] = timeZone
            it["author"] = author
            it["tv_show"] = tv_show_id
            it["device_type"] = "android"
            // Coordinates are sent only as a pair: when no location is given or formatting throws,
            // neither lat nor lon is added.
            getLatLonStringPair()
                ?.also { pair ->
                    it["lat"] = pair.first
                    it["lon"] = pair.second
                }
        }
    }

    private fun getLatLonStringPair(): Pair<String, String>? {
        if (pairLatLon == null || pairLatLon.first == null || pairLatLon.second == null) {
            return null
        }
        return try {
            val symbols = DecimalFormatSymbols()
            // Fixed separators keep the output independent of locale, so 55.7558 never becomes
            // 55,7558. The pattern allows at most ten fractional digits, so 37.61729999999 becomes
            // 37.6173.
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            val formatter = DecimalFormat("##.##########", symbols)
            Pair(formatter.format(pairLatLon.first), formatter.format(pairLatLon.second))
        } catch (e: Exception) {
            Log.e("PoolRequest", e.toString())
            null
        }
    }

    override fun getPath(): String = "v3/interactive"
}
