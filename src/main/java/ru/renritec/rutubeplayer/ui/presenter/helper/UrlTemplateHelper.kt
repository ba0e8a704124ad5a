/*
 * Fills an ad URL template by replacing each {{name}} placeholder with a value taken from track
 * info, options, player state, the clock or the user. handleAdsUrl scans the template with a regex
 * and maps each macro name to a string. getVideoDurationId and getVideoSizeId turn duration and
 * player size into bucket codes for two of those macros. No state is kept between calls, and one
 * Calendar snapshot is taken per call, so all date macros in one URL agree.
 */
package ru.renritec.rutubeplayer.ui.presenter.helper

import android.text.TextUtils
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import java.util.Calendar
import java.util.Random
import java.util.regex.Pattern

fun handleAdsUrl(
    url: String?,
    trackinfoResponse: RtPlayTrackinfoResponse?,
    optionsResponse: RtOptionsResponse?,
    positionSec: Long,
    playerWidth: Int,
    playerHeight: Int,
    isFullscreen: Boolean,
    diagonalInches: Float,
    sessionId: String,
    playWhenReady: Boolean,
    userId: Long
): String? {
    // A null template yields null; no other input can make the result null.
    url ?: return null

    var urlResult: String = url
    val trackId = trackinfoResponse?.id ?: ""
    val cal = Calendar.getInstance()

    val ids = arrayListOf<String>()
    // Tags with a null id are dropped, so pk lists only present ids, and no tags gives an empty
    // pk.
    trackinfoResponse?.tags?.filter { it.id != null }?.forEach {
        ids.add(it.id.toString())
    }

    // Group 1 is the whole placeholder with braces and group 2 the name; the lazy .*? stops at the
    // first closing }}, so {{a}}x{{b}} gives two matches.
    val patternString = "(\\{\\{(.*?)\\}\\})"

    val pattern = Pattern.compile(patternString)

    // The matcher reads the original template, so rewriting urlResult below does not change which
    // placeholders are found.
    val matcher = pattern.matcher(urlResult)

    while (matcher.find()) {
        val str = matcher.group(1)
        val macros = matcher.group(2)
        // Unknown names map to an empty string, so every matched placeholder is removed from the
        // result.
        val replacement = when (macros) {
            "eid1" -> trackId
            "eid2" -> sessionId
            "contentAutoplay" -> if (playWhenReady) "1" else "0"
            "contentId" -> trackId
            "contentTitle" -> trackinfoResponse?.title ?: ""
            "contentDuration" -> trackinfoResponse?.duration.toString()
            "contentCurrentPosition" -> positionSec.toString()
            "pw" -> cal.get(Calendar.DAY_OF_WEEK).toString()
            "puid36" -> {
                // Screens of 6.5 inches or more, including exactly 6.5, get 4; smaller ones get 3.
                if (diagonalInches >= 6.5) {
                    "4"
                } else {
                    "3"
                }
            }
            "puid39" -> {
                if (isFullscreen) {
                    "1"
                } else {
                    "0"
                }
            }
            "puid41" -> getVideoDurationId(trackinfoResponse?.duration ?: 0)
            "puid42" -> getVideoSizeId(playerWidth, playerHeight)
            "puid2" -> trackinfoResponse?.category?.id?.toString() ?: ""
            "puid3" -> trackinfoResponse?.author?.id?.toString() ?: ""
            "puid4" -> "0"
            "random" -> Random().nextInt(Int.MAX_VALUE).toString()
            "random_int" -> Random().nextInt(Int.MAX_VALUE).toString()
            "date_now" -> System.currentTimeMillis().toString()
            "player_code" -> "3"
            "fts" -> ((optionsResponse?.fts ?: 0L) + positionSec).toString()
            "unixtime" -> (System.currentTimeMillis() / 1000).toString()
            "preview" -> ""
            "pd" -> cal.get(Calendar.DAY_OF_MONTH).toString()
            "pv" -> cal.get(Calendar.HOUR_OF_DAY).toString()
            "puid23" -> ""
            "puid24" -> ""
            "pk" -> {
                // Tag ids are joined by single spaces, e.g. ids 5 and 12 give "5 12".
                TextUtils.join(" ", ids)
            }
            "viewer_id" -> {
                userId.toString()
            }
            "advertiser_id" -> ""
            "cid" -> ""
            "target" -> "modile"
            "dl" -> "dl"
            "trackid" -> trackinfoResponse?.trackId?.toString() ?: ""
            else -> ""
        }
        // replace swaps every occurrence of this placeholder, so a repeated macro such as
        // {{random}} gets the same value everywhere, and later matches of it find nothing left to
        // change.
        urlResult = urlResult.replace(str, replacement)
    }


    return urlResult
}

/**
 * Puts a duration in milliseconds into one of 14 buckets by whole seconds, with inclusive lower
 * bounds: 95000 ms is 95 s, under 120, so "3"; exactly 30 s gives "1"; 29999 ms truncates to 29 s
 * and gives "0".
 */
fun getVideoDurationId(duration: Long): String {
    val seconds = duration / 1000L
    return when {
        seconds < 30 -> "0"
        seconds < 60 -> "1"
        seconds < 90 -> "2"
        seconds < 120 -> "3"
        seconds < 180 -> "4"
        seconds < 240 -> "5"
        seconds < 300 -> "6"
        seconds < 600 -> "7"
        seconds < 900 -> "8"
        seconds < 1800 -> "9"
        seconds < 3600 -> "10"
        seconds < 5400 -> "11"
        seconds < 7200 -> "12"
        else -> "13"
    }
}

/**
 * A zero side gives "4"; otherwise the first band where either side is below its limit wins, so
 * the smaller side decides, e.g. 1280x600 gives "2" because 600 < 720, and 300x600 gives "5".
 */
fun getVideoSizeId(width: Int, height: Int): String {
    return when {
        width == 0 || height == 0 -> "4"
        width < 400 || height < 225 -> "5"
        width < 640 || height < 360 -> "0"
        width < 960 || height < 540 -> "1"
        width < 1280 || height < 720 -> "2"
        else -> "3"
    }
}
