/*
 * Models a feed or channel response decoded with kotlinx serialization, where snake_case JSON keys
 * map to camelCase properties and every property defaults to null, so absent keys decode as null.
 * The var properties are the ones that merge and fixSubscriptionUrl overwrite in place after
 * decoding. The getters resolve a value by falling back through the feed's own fields and those of
 * its nested related TV and related person responses. The age field is kept as a raw JSON element
 * and read through getAge.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.communicationpopup.base.data.models.UserCommunicationResponse
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.showcase.data.model.channel.RtChannelResponse
import ru.renritec.showcase.data.model.info.AdditionalInfoLinkResponse
import ru.renritec.showcase.data.model.project.button.meta.info.RtButtonMetaInfoResponse
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import ru.renritec.rutubeapi.network.utils.formatHtml

/**
 * The related TV and related person properties have this same type, so a response can hold nested
 * responses that the fallback getters read one level deep.
 */
@Serializable
data class RtFeedResponse(
    val id: Int? = null,
    val tabs: List<RtFeedTab>? = null,
    @SerialName("related_showcase") val relatedShowcase: String? = null,
    @SerialName("related_showcase_id") val relatedShowcaseId: Long? = null,
    val content: String? = null,
    val name: String? = null,
    val title: String? = null,
    @SerialName("feed_name") val feedName: String? = null,
    var description: String? = null,
    val author: RtFeedAuthor? = null,
    @SerialName("subscribers_count") val subscribersCount: Long? = null,
    @SerialName("feed_subscribers_count") val feedSubscribersCount: Long? = null,
    @SerialName("subscription_url") var subscriptionUrl: String? = null,
    @SerialName("related_tv") var relatedTv: RtFeedResponse? = null,
    @SerialName("related_person") var relatedPerson: RtFeedResponse? = null,
    val product: Int? = null,
    val appearance: RtAppearance? = null,
    @SerialName("poster_url") val posterUrl: String? = null,
    @SerialName("age") @Serializable(with = JsonElementSerializer::class) val age: JsonElement? = null,
    val countries: List<RTCountry>? = null,
    val genres: List<RtGenre>? = null,
    val type: RtType? = null,
    var icon: String? = null,
    val picture: String? = null,
    val year: String? = null,
    @SerialName("year_start") val yearStart: String? = null,
    @SerialName("year_end") val yearEnd: String? = null,
    @SerialName("seasons_count") val seasonsCount: Int? = null,
    @SerialName("alter_subs_url") var alterSubsUrl: String? = null,
    @SerialName("is_official") var isOfficial: Boolean? = null,
    @SerialName("absolute_url") val absoluteUrl: String? = null,
    val slug: String? = null,
    val communications: UserCommunicationResponse? = null,
    val logo: ImageUrl? = null,
    @SerialName("logo_light") val logoLight: ImageUrl? = null,
    @SerialName("additional_info") val additionalInfo: String? = null,
    @SerialName("additional_info_link") val additionalInfoLink: AdditionalInfoLinkResponse? = null,
    val channel: RtChannelResponse? = null,
    @SerialName("common_subscription_product_codes")
    val commonSubscriptionProductCodes: List<String>? = null,
    @SerialName("button_metainfo")
    val buttonMetaInfo: RtButtonMetaInfoResponse? = null,

    ): RtResourceResponse(), java.io.Serializable {

    private val TAG by lazy { "RtFeedResponse" }

    /** The item count a channel's feed response had, carried to the response that replaces it. */
    @kotlinx.serialization.Transient
    var itemsCount: Int? = null

    /**
     * This feed's data with the channel profile's (the profile's id, name, description, appearance,
     * subscribers and official flag): an empty response when there is no profile.
     */
    fun convertToProfileResponse(profile: RtProfileResponse?): RtFeedResponse =
        profile?.toRtFeedResponse() ?: RtFeedResponse()

    // Writes the new URL only when the resolved URL is null or blank. The new value can itself be
    // null.
    fun fixSubscriptionUrl(newSubscriptionUrl: String?) {
        if (getSuitableSubscriptionUrl().isNullOrBlank()) {
            subscriptionUrl = newSubscriptionUrl
        }
    }

    // The age may come either as a plain value or as an object holding an "age" entry
    fun getAge(): String? = try {
        // A primitive such as 16 gives "16", and an object such as {"age": 18} gives "18". An
        // array or an object without an "age" key gives null.
        when (age) {
            is JsonPrimitive -> age.asString
            is JsonObject -> if (age.has("age")) {
                // If the entry is not a primitive, asString throws, and the catch below turns that
                // into null.
                age["age"].asString
            } else null

            else -> null
        }
    } catch (e: Exception) {
        TAG
        e.toString()
        null
    }

    // Newlines become <br> before HTML formatting so that line breaks survive it. A null
    // description is passed on as null.
    fun getFormattedDescription(): String? =
        formatHtml(description?.replace("\n", "<br>"))

    fun getFormattedTitle(): String? = formatHtml(title)

    // The alternative URL wins whenever it is non-null. After that comes the related TV's URL,
    // then the feed's own. Example: with no alternative URL, a related TV URL "a" and an own URL
    // "b", the result is "a".
    fun getSuitableSubscriptionUrl(): String? =
        alterSubsUrl ?: (relatedTv?.subscriptionUrl ?: subscriptionUrl)

    // Each step falls through when either the appearance or its field is null. The order is own
    // appearance, then related person, then related TV.
    fun getTenThousandUrl(): String? =
        appearance?.isTenThousandUrl
            ?: relatedPerson?.appearance?.isTenThousandUrl
            ?: relatedTv?.appearance?.isTenThousandUrl

    // Reads only the related person's appearance. A feed without a related person gives null.
    fun isChannelDonateAllowed(): Boolean? =
        relatedPerson?.appearance?.isChannelDonateAllowed

    // Uses the same fallback order as getTenThousandUrl.
    fun isTenThousandSubs(): Boolean? = appearance?.isTenThousand
        ?: relatedPerson?.appearance?.isTenThousand
        ?: relatedTv?.appearance?.isTenThousand

    companion object {
        /**
         * Joins a channel's responses into the [first]: each later response's non-null
         * description, subscription URLs, related TV and person, icon, official flag and item
         * count take the place of the earlier ones; the first keeps its tabs, results and request.
         */
        fun merge(first: RtFeedResponse, vararg others: RtFeedResponse?): RtFeedResponse {
            // Null entries are skipped, and the responses are applied in argument order, so the
            // last non-null value wins. Example: descriptions "x" then "y" leave "y".
            others.filterNotNull().forEach { other ->
                other.description?.let { first.description = it }
                other.subscriptionUrl?.let { first.subscriptionUrl = it }
                other.alterSubsUrl?.let { first.alterSubsUrl = it }
                other.relatedTv?.let { first.relatedTv = it }
                other.relatedPerson?.let { first.relatedPerson = it }
                other.icon?.let { first.icon = it }
                other.isOfficial?.let { first.isOfficial = it }
                other.itemsCount?.let { first.itemsCount = it }
            }
            // Returns the same instance that was passed in, now changed, not a copy.
            return first
        }
    }
}
