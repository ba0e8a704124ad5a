/*
 * Fills an ad or statistics URL template: each {{name}} placeholder is replaced with a value taken
 * from the track info, the options response, the playback arguments, the device build data or the
 * clock. Names that are not built in are looked up in additionalParams. Two bucketing helpers turn
 * the player size and the content duration into the code strings used for puid42 and puid41. After
 * all placeholders are handled, a separate %%pmid%% marker is replaced.
 */
package ru.renritec.rutubeplayer.player.controller.helper

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import java.util.Calendar
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse

fun fillParametrizedString(
    source: String?,
    trackinfoResponse: RtPlayTrackinfoResponse?,
    optionsResponse: RtOptionsResponse?,
    positionSec: Long,
    watchTime: Long,
    playerWidth: Int,
    playerHeight: Int,
    isFullscreen: Boolean,
    diagonalInches: Float,
    appGuid: String,
    sessionId: String,
    bundleName: String?,
    appVersion: String?,
    playWhenReady: Boolean,
    userId: Long?,
    fts: Long,
    advertisingId: String?,
    referer: String?,
    pmid: String?,
    additionalParams: HashMap<String, String>? = null,
    useHashForMediaScope: Boolean = false,
    yandexMetricaDeviceId: String?,
    contentStartPosition: String
): String? {
    // A null template gives null instead of an empty string.
    if (source == null) return null

    var retval: String = source
    // Used only for the "os" placeholder, where it is URL-encoded.
    val text = "Android ${Build.VERSION.RELEASE}"
    val model = Build.MODEL
    // Shared by "contentId" and "eid1", so both get the same value, or an empty string when there
    // is no track info.
    val contentId = trackinfoResponse?.id ?: ""
    val categories = ArrayList<String>()
    // The calendar is read once, so "pd", "pw" and "pv" all come from the same moment in the
    // device's default time zone.
    val calendar = Calendar.getInstance()
    // Tags with a null id are skipped; the rest are joined with spaces for "pk".
    trackinfoResponse?.tags?.let { tags ->
        for (tag in tags) {
            if (tag.id != null) {
                categories.add(tag.id.toString())
            }
        }
    }
    // The non-greedy group stops at the first closing braces, so "{{a}}{{b}}" gives two matches.
    // Group 1 is the whole placeholder with braces and group 2 is the bare name. The matcher scans
    // the original source, not retval, so text inserted by a replacement is not matched again.
    val matcher: Matcher = Pattern.compile("(\\{\\{(.*?)\\}\\})").matcher(source)
    while (matcher.find()) {
        val key = matcher.group(1)
        val paramKey = matcher.group(2)
        // "paramKey" would be "contentId", for example.
        val value = when (paramKey) {
            "manufacturer" -> Build.MANUFACTURER
            "contentId" -> contentId
            "contentTitle" -> trackinfoResponse?.formattedTitle ?: ""
            "contentStartPosition" -> contentStartPosition
            "contentDuration" -> trackinfoResponse?.duration.toString()
            "contentCurrentPosition" -> positionSec.toString()
            "contentAutoplay" -> if (playWhenReady) "1" else "0"
            "ad_sdkver" -> "android-tv-yandex-sdk"
            "player_code" -> "3"
            "second" -> positionSec.toString()
            "watchtime" -> watchTime.toString()
            "unixtime" -> (System.currentTimeMillis() / 1000).toString()
            "fts" -> {
                fts.toString()
            }
            "dvid" -> (if (advertisingId != null) 3 else 5).toString()
            "appn" -> {
                Uri.encode(bundleName ?: "local.html.smart.tv")
            }
            "appv" -> {
                appVersion ?: ""
            }
            "ydevid" -> yandexMetricaDeviceId
            "dvn" -> {
                if (Build.MANUFACTURER.isNullOrEmpty()) {
                    ""
                } else Uri.encode(Build.MANUFACTURER)
            }
            "yclid_p" -> ""
            "yclid" -> ""
            "ab_tag" -> ""
            "preview" -> ""
            "random_int" -> Random().nextInt(Integer.MAX_VALUE).toString()
            "random" -> Random().nextInt(Integer.MAX_VALUE).toString()
            "target" -> "mobile"
            "authorid" -> trackinfoResponse?.author?.id?.toString() ?: ""
            "eid1" -> contentId
            "eid2" -> sessionId
            "id_website" -> ""
            "advertiser_id" -> advertisingId ?: ""
            "id_distribution" -> ""
            "event_source" -> "renritec"
            "rline_id" -> ""
            "url_location" -> ""
            "dl" -> referer ?: "http://renritec.ru"
            "puid2" -> {
                trackinfoResponse?.category?.id?.toString() ?: ""
            }
            "puid3" -> {
                trackinfoResponse?.author?.id?.toString() ?: ""
            }
            "puid4" -> "0"
            "trackid" -> trackinfoResponse?.trackId?.toString() ?: ""
            "puid23" -> ""
            "puid24" -> ""
            "puid32" -> "2"
            "puid36" -> if (diagonalInches >= 6.5) "4" else "3"
            "puid39" -> if (isFullscreen) "1" else "0"
            "puid41" -> getVideoDurationId(trackinfoResponse?.duration ?: 0)
            "puid42" -> getVideoSizeId(playerWidth, playerHeight)
            "live" -> {
                if (optionsResponse?.liveStreams?.hls?.firstOrNull()?.url != null) "1" else "0"
            }
            "date_now" -> {
                System.currentTimeMillis().toString()
            }
            "viewer_id" -> {
                userId?.toString() ?: ""
            }
            "pk" -> {
                TextUtils.join(" ", categories)
            }
            "pd" -> {
                calendar[Calendar.DAY_OF_MONTH].toString()
            }
            "pw" -> {
                calendar[Calendar.DAY_OF_WEEK].toString()
            }
            "dvm" -> Uri.encode(model)
            "dvt" -> {
                // Dashes are stripped before the optional hashCode, which can give a negative
                // number. "uid" uses the same derivation, so both placeholders carry the same
                // value.
                val id = (advertisingId ?: appGuid).replace("-", "")
                if (useHashForMediaScope) id.hashCode()
                    .toString() else id
            }
            "uidt" -> (if (advertisingId != null) 2 else 3).toString()
            "uid" -> {
                val id = (advertisingId ?: appGuid).replace("-", "")
                if (useHashForMediaScope) id.hashCode()
                    .toString() else id
            }
            "cid" -> {
                appGuid
            }
            "pv" -> {
                calendar.get(Calendar.HOUR_OF_DAY).toString()
            }
            "os" -> Uri.encode(text)
            // Если стандартное значение не задано, то найдем дополнительное.
            else -> {
                // An unknown name that is missing from additionalParams becomes an empty string,
                // so the placeholder is removed from the result.
                if (additionalParams != null && additionalParams.containsKey(paramKey)) {
                    additionalParams.get(paramKey)
                } else ""
            }
        }
        // A null value, for example "ydevid" with no device id, leaves the placeholder text
        // unchanged in the output.
        if (value != null && key != null) {
            // String.replace changes every copy of the placeholder at once. A repeated
            // "{{random}}" therefore gets the value from its first match, and later matches find
            // nothing left to replace.
            retval = retval.replace(key, value)
        }
    }

    // This marker uses the %%name%% form and is replaced only after the loop, so a %%pmid%% that
    // came in through an inserted value is also replaced.
    if (pmid != null) {
        retval = retval.replace("%%pmid%%", pmid)
    }
    return retval
}

/**
 * A zero side gives "4" and anything under 400x225 gives "5". Otherwise both sides must meet each
 * threshold in turn: 500x300 gives "0", 800x450 gives "1", 1000x600 gives "2" and 1920x1080 gives
 * "3". 1280x600 gives "2" because its height is below 720.
 */
fun getVideoSizeId(_width: Int, _height: Int): String {
    return if (_height == 0 || _width == 0) {
        "4"
    } else if (_width >= 400 && _height >= 225) {
        if (_width >= 640 && _height >= 360) {
            if (_width >= 960 && _height >= 540) {
                if (_width < 1280 || _height < 720) "2" else "3"
            } else {
                "1"
            }
        } else {
            "0"
        }
    } else {
        "5"
    }
}

/**
 * The duration is in milliseconds and is divided down to whole seconds before it is bucketed. For
 * example, 95000 ms is 95 s, which falls in the 90–119 range and gives "2". Negative values give
 * "0", and 7200 s or more gives "13".
 */
fun getVideoDurationId(_durationMillis: Long) : String {
    val seconds = _durationMillis / 1000
    return if (seconds < 30) {
        "0"
    } else if (seconds < 60) {
        "1"
    } else if (seconds < 90) {
        "2"
    } else if (seconds < 120) {
        "3"
    } else if (seconds < 180) {
        "4"
    } else if (seconds < 240) {
        "5"
    } else if (seconds < 300) {
        "6"
    } else if (seconds < 600) {
        "7"
    } else if (seconds < 900) {
        "8"
    } else if (seconds < 1800) {
        "9"
    } else if (seconds < 3600) {
        "10"
    } else if (seconds < 5400) {
        "11"
    } else if (seconds < 7200) {
        "12"
    } else "13"
}
