/*
 * Models a feed (channel) response from the API and derives display values from it. It carries
 * both Gson and kotlinx.serialization annotations. Most helpers resolve a value by falling back
 * across this feed and its nested relatedTv and relatedPerson feeds, which are the same type. The
 * subscription URL is resolved by getSuitableSubscriptionUrl, and fixSubscriptionUrl fills in
 * subscriptionUrl only when that resolution gives nothing usable. The age field is kept as a raw
 * JsonElement and is turned into a string when read.
 */
package ru.renritec.rutubeapi.network.request.feed

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.utils.formatHtml
import ru.renritec.showcase.data.model.RtType

@Serializable
data class RtFeedResponse(
    @SerialName("id")
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("tabs")
    val tabs: List<RtFeedTab>? = null,
    @SerializedName(value = "related_showcase")
    @SerialName("related_showcase")
    val relatedShowcase: String? = null,
    @SerializedName(value = "related_showcase_id")
    @SerialName("related_showcase_id")
    val relatedShowcaseId: Long? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName(value = "feed_name")
    @SerialName("feed_name")
    val feedName: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("author")
    val author: RtFeedAuthor? = null,
    @SerializedName(value = "subscribers_count")
    @SerialName("subscribers_count")
    val subscribersCount: Long? = null,
    @SerializedName(value = "feed_subscribers_count")
    @SerialName("feed_subscribers_count")
    val feedSubscribersCount: Long? = null,
    @SerializedName(value = "subscription_url")
    @SerialName("subscription_url")
    var subscriptionUrl: String? = null,
    @SerializedName(value = "related_tv")
    @SerialName("related_tv")
    var relatedTv: RtFeedResponse? = null,
    @SerializedName(value = "related_person")
    @SerialName("related_person")
    var relatedPerson: RtFeedResponse? = null,
    @SerializedName(value = "product")
    val product: Int? = null,
    @SerializedName(value = "appearance")
    val appearance: RtAppearance? = null,
    @SerializedName(value = "poster_url")
    @SerialName("poster_url")
    val posterUrl: String? = null,
    @SerializedName(value = "age")
    @Serializable(with = JsonElementSerializer::class)
    val age: JsonElement? = null,
    @SerializedName(value = "countries")
    val countries: List<RTCountry>? = null,
    @SerializedName("genres")
    val genres: List<RtGenre>? = null,
    @SerializedName("type")
    val type: RtType? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName(value = "year_start")
    @SerialName("year_start")
    val yearStart: String? = null,
    @SerializedName(value = "year_end")
    @SerialName("year_end")
    val yearEnd: String? = null,
    @SerializedName(value = "seasons_count")
    @SerialName("seasons_count")
    val seasonsCount: Int? = null,
    @SerializedName(value = "alter_subs_url")
    @SerialName("alter_subs_url")
    var alterSubsUrl: String? = null,
    @SerializedName(value = "is_official")
    @SerialName("is_official")
    var isOfficial: Boolean? = null,
    @SerializedName(value = "absolute_url")
    @SerialName("absolute_url")
    val absoluteUrl: String? = null,
    @SerializedName("slug")
    val slug: String? = null
) : RtResourceResponse(), java.io.Serializable {

    // Used as the log tag when getAge fails.
    private val TAG by lazy {
        "RtFeedResponse"
    }

    // Writes only when the resolved URL is null or blank. For example, if alterSubsUrl, relatedTv
    // and subscriptionUrl are all null, the new value is stored and later returned by
    // getSuitableSubscriptionUrl.
    fun fixSubscriptionUrl(newSubscriptionUrl: String?) {
        if (getSuitableSubscriptionUrl().isNullOrBlank()) {
            subscriptionUrl = newSubscriptionUrl
        }
    }

    // The age may come either as a plain value or as an object with an "age" field.
    fun getAge(): String? {
        // A primitive such as 18 gives "18", and {"age":"16+"} gives "16+". An array, a JSON null
        // or an object without "age" gives null. If asString throws, for example on a nested JSON
        // null, the error is logged and null is returned.
        return try {
            age?.let {
                if (age is JsonPrimitive) {
                    age.asString
                } else {
                    if (age is JsonObject) {
                        if (age.has("age")) {
                            age["age"].asString
                        } else {
                            null
                        }
                    } else null
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            null
        }
    }

    fun getFormattedDescription(): String? {
        // Newlines become <br> before formatHtml runs, so line breaks survive HTML formatting. A
        // null description is passed through to formatHtml as null.
        return formatHtml(description?.replace("\n", "<br>"))
    }

    fun getFormattedTitle() = formatHtml(title)

    fun getSuitableSubscriptionUrl(): String? {
        // Priority is alterSubsUrl, then relatedTv's own subscriptionUrl, then this feed's. Only
        // null falls through, so a blank alterSubsUrl is still returned.
        return alterSubsUrl ?: (relatedTv?.subscriptionUrl ?: subscriptionUrl)
    }

    // Both helpers look at this feed's appearance first, then relatedPerson's, then relatedTv's.
    // They return null when none of these has the value.
    fun getTenThousandUrl(): String? = appearance?.isTenThousandUrl ?: (relatedPerson?.appearance?.isTenThousandUrl ?: (relatedTv?.appearance?.isTenThousandUrl))
    fun isTenThousandSubs(): Boolean? = appearance?.isTenThousand ?: (relatedPerson?.appearance?.isTenThousand ?: (relatedTv?.appearance?.isTenThousand))

}
