/*
 * Holds the parsed video information for a trackinfo request, with each field mapped from its JSON
 * key by a Gson SerializedName annotation. Every field is nullable and defaults to null, so a key
 * missing from the JSON leaves its field null. formattedTitle derives a display title from title
 * through formatHtml.
 */
package ru.renritec.common.showcase.data.model.trackinfo

import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.trackinfo.RtAuthor
import ru.renritec.rutubeapi.network.request.trackinfo.RtPlayTrackinfoCategory
import ru.renritec.rutubeapi.network.request.trackinfo.RtPlayTrackinfoCuepoints
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.utils.formatHtml

/**
 * author is declared var, so it can be replaced after parsing; every other field is val.
 */
data class RtPlayTrackinfoResponse(
    @SerializedName("is_adult")
    val isAdult: Boolean? = null,
    @SerializedName("pg_rating")
    val pgRating: RtAgeRatingResponse? = null,
    @SerializedName("author")
    var author: RtAuthor? = null,
    @SerializedName("is_licensed")
    val isLicensed: Boolean? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("track_id")
    val trackId: Long? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("category")
    val category: RtPlayTrackinfoCategory? = null,
    @SerializedName("tags")
    val tags: List<RtPlayTrackinfoTag>? = null,
    @SerializedName("cuepoints")
    val cuepoints: List<RtPlayTrackinfoCuepoints>? = null
) : BaseJsonResponse() {

    /**
     * Recomputed on every read rather than stored; a null title is passed to formatHtml unchanged.
     */
    val formattedTitle: String?
        get() = formatHtml(title)

}
