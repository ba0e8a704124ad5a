/*
 * Holds one feed, channel or show as parsed from a server response, with every field optional so
 * that missing keys become null. Both Gson and kotlinx.serialization map the same snake_case keys.
 * Related TV and person entries are nested objects of the same type. The helper methods merge
 * values across this object and those nested entries in a fixed priority order, and format text
 * for HTML display. The fixSubscriptionUrl method is the only one that changes state.
 */
package ru.renritec.common.showcase.data.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.common.showcase.data.model.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.utils.formatHtml
import ru.renritec.common.showcase.data.model.JsonElementSerializer
import ru.renritec.showcase.data.model.RTCountry
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.showcase.data.model.RtGenre
import ru.renritec.showcase.data.model.RtType

/**
 * Both serialization annotations sit on each field so the class parses the same way under either
 * library. The fields declared as var can be changed after parsing, and fixSubscriptionUrl relies
 * on that for subscriptionUrl.
 */
@Serializable
@Suppress("LongParameterList")
data class RtFeedResponse(
    @SerializedName("id") @SerialName("id") val id: Int? = null,
    @SerializedName("tabs")
    @SerialName("tabs")
    val tabs: List<RtFeedTab>? = null,
    // Ссылка на шоукейс
    @SerializedName("related_showcase") @SerialName("related_showcase") val relatedShowcase: String? = null,
    @SerializedName("related_showcase_id") @SerialName("related_showcase_id") val relatedShowcaseId: Long? = null,
    @SerializedName("content") @SerialName("content") val content: String? = null,
    @SerializedName("name") @SerialName("name") val name: String? = null,

    @SerializedName("title") @SerialName("title") val title: String? = null,
    @SerializedName("feed_name") @SerialName("feed_name") val feedName: String? = null,

    @SerializedName("description") @SerialName("description") var description: String? = null,
    @SerializedName("author") @SerialName("author") val author: RtFeedAuthor? = null,
    // кол-во подписчиков
    @SerializedName("subscribers_count") @SerialName("subscribers_count") val subscribersCount: Long? = null,
    @SerializedName("feed_subscribers_count") @SerialName("feed_subscribers_count") val feedSubscribersCount: Long? = null,
    // Подписка на канал || шоу
    @SerializedName("subscription_url") @SerialName("subscription_url") var subscriptionUrl: String? = null,
    @SerializedName("related_tv") @SerialName("related_tv") var relatedTv: RtFeedResponse? = null,
    @SerializedName("related_person") @SerialName("related_person") var relatedPerson: RtFeedResponse? = null,
    @SerializedName("product") @SerialName("product") val product: Int? = null,
    @SerializedName("appearance") @SerialName("appearance") val appearance: RtAppearance? = null,
    // Постер фида/шоу
    @SerializedName("poster_url") @SerialName("poster_url") val posterUrl: String? = null,
    // Возраст
    @SerializedName("age")
    @SerialName("age")
    @Serializable(with = JsonElementSerializer::class)
    val age: JsonElement? = null,
    // Страны шоу
    @SerializedName("countries") @SerialName("countries") val countries: List<RTCountry>? = null,
    // Жанры шоу
    @SerializedName("genres") @SerialName("genres") val genres: List<RtGenre>? = null,
    // Тип шоу
    @SerializedName("type") @SerialName("type") val type: RtType? = null,
    // Иконка
    @SerializedName("icon") @SerialName("icon") var icon: String? = null,
    // Картинка
    @SerializedName("picture") @SerialName("picture") val picture: String? = null,
    // Год выпуска
    @SerializedName("year") @SerialName("year") val year: String? = null,
    // Год начала выпуска
    @SerializedName("year_start") @SerialName("year_start") val yearStart: String? = null,
    // Год окончания выпуска
    @SerializedName("year_end") @SerialName("year_end") val yearEnd: String? = null,
    @SerializedName("seasons_count") @SerialName("seasons_count") val seasonsCount: Int? = null,
    @SerializedName("alter_subs_url") @SerialName("alter_subs_url") var alterSubsUrl: String? = null,
    @SerializedName("is_official") @SerialName("is_official") var isOfficial: Boolean? = null,
    @SerializedName("absolute_url") @SerialName("absolute_url") val absoluteUrl: String? = null,
    @SerializedName("slug") @SerialName("slug") val slug: String? = null,
) : RtResourceResponse(), java.io.Serializable {

    fun getFormattedDescription(): String? {
        // Newlines are turned into br tags before formatting, so the description's line breaks
        // still show once it is rendered as HTML.
        return formatHtml(description?.replace("\n", "<br>"))
    }

    fun getFormattedTitle(): String? {
        return formatHtml(title)
    }

    fun fixSubscriptionUrl(newSubscriptionUrl: String?) {
        // The check uses the merged URL rather than subscriptionUrl alone, so an existing URL on
        // alterSubsUrl or on the related TV entry also blocks the overwrite.
        val url = getSuitableSubscriptionUrl()
        // The new value is written only when the merged URL is null or blank. Otherwise the call
        // does nothing, so calling it again with another value keeps the first non-blank result.
        if (url.isNullOrBlank()) {
            subscriptionUrl = newSubscriptionUrl
        }
    }

    fun getSuitableSubscriptionUrl(): String? {
        // Priority is alterSubsUrl, then the related TV entry's subscriptionUrl, then this entry's
        // own. For example, if alterSubsUrl is null and relatedTv has "a", the result is "a" even
        // when subscriptionUrl is "b".
        return alterSubsUrl ?: relatedTv?.subscriptionUrl ?: subscriptionUrl
    }

    fun getTenThousandUrl(): String? {
        // The lookup checks this entry's appearance first, then the related person's, then the
        // related TV's. A later source is used only when every earlier one is null.
        return appearance?.isTenThousandUrl ?: relatedPerson?.appearance?.isTenThousandUrl
            ?: relatedTv?.appearance?.isTenThousandUrl
    }

    fun isChannelDonateAllowed(): Boolean? {
        // Only the related person's appearance is consulted, so the result is null whenever
        // relatedPerson or its appearance is absent.
        return relatedPerson?.appearance?.isChannelDonateAllowed
    }

    fun isTenThousandSubs(): Boolean? {
        // The elvis chain falls through only on null, so false from this entry's own appearance is
        // returned even if the related person's flag is true.
        return appearance?.isTenThousand ?: relatedPerson?.appearance?.isTenThousand
            ?: relatedTv?.appearance?.isTenThousand
    }

    // The age comes either as a plain value or as an object with an "age" member
    fun getAgeString(): String? {
        // Any exception raised while reading the element makes the method return null, so callers
        // never see a parse failure.
        return try {
            when (age) {
                is JsonPrimitive -> age.asString
                is JsonObject -> if (age.has("age")) {
                    // A primitive member is returned in its string form; for example, {"age": 18}
                    // gives "18".
                    age["age"].asString
                } else {
                    null
                }

                else -> null
            }
        } catch (throwable: Exception) {
            TAG
            throwable.toString()
            null
        }
    }

    private val TAG by lazy { "RtFeedResponse" }
}
