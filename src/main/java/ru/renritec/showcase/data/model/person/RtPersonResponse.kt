/*
 * Holds a person record decoded from JSON by kotlinx.serialization and converts it into the feed
 * response model. Every property is nullable and defaults to null, so a payload missing any key
 * still decodes, and snake_case keys map through SerialName.
 */
package ru.renritec.showcase.data.model.person

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.showcase.data.model.RtAppearance
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtType
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

@Serializable
data class RtPersonResponse(
    val id: Long? = null,
    val content: String? = null,
    val type: RtType? = null,
    @SerialName("videos_count")
    val videosCount: Int? = null,
    @SerialName("subscribers_count")
    val subscribersCount: Int? = null,
    val name: String? = null,
    @SerialName("can_subscribe")
    val canSubscribe: Boolean? = null,
    val description: String? = null,
    val picture: String? = null,
    val appearance: RtPersonAppearance? = null,
    @SerialName("related_showcase")
    val relatedShowcase: String? = null,
    @SerialName("related_showcase_id")
    val relatedShowcaseId: Long? = null,
    val biography: String? = null,
    @SerialName("subscription_url")
    val subscriptionUrl: String? = null,
) : BaseJsonResponse() {

    /**
     * The id is narrowed from Long with toInt and subscribersCount is widened to Long.
     * videosCount, canSubscribe, picture, biography and subscriptionUrl are not carried over.
     */
    fun toRtFeedResponse(): RtFeedResponse {
        // An RtAppearance is always built, even when appearance is null; then both of its images
        // are null.
        return RtFeedResponse(
            id = id?.toInt(),
            content = content,
            relatedShowcase = relatedShowcase,
            relatedShowcaseId = relatedShowcaseId,
            type = type,
            name = name,
            description = description,
            subscribersCount = subscribersCount?.toLong(),
            appearance = RtAppearance(
                avatarImage = appearance?.avatarImage,
                coverImage = appearance?.coverImage,
            )
        )
    }
}
