/*
 * Holds one decoded popup entry and flattens it into a UserCommunication, pulling campaign name,
 * id and marks up out of the nested CampaignResponse. A missing timeout decodes to null, while
 * every other field has no default and must be present in the input.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.Serializable
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

@Serializable
data class PopupModelResponse(
    val onboardingId: Int,
    val type: PopupModelTypeResponse,
    val timeout: Int? = null,
    val slug: List<String>,
    val target: String,
    val campaign: CampaignResponse,
    val elements: List<ElementsResponse>,
) {

    fun toDomainModel(): UserCommunication {
        val onboardingId = this.onboardingId
        // This uses the Kotlin constant name, not the serial name, so a player_banner entry
        // reaches the domain as "PlayerBanner".
        val typeDomain = this.type.name
        val timeout = this.timeout
        val targetDomain = this.target
        val elementsDomain = this.elements.map { it.toDomainModel() }

        val campaignNameDomain = this.campaign.campaignName
        val campaignIdDomain = this.campaign.campaignId
        val slugDomain = this.slug
        val marksDomain = this.campaign.campaignMarks

        return UserCommunication(
            onboardingId = onboardingId,
            type = typeDomain,
            timeout = timeout,
            target = targetDomain,
            elements = ArrayList(elementsDomain),
            campaignName = campaignNameDomain,
            campaignId = campaignIdDomain,
            slug = slugDomain,
            campaignMarks = marksDomain
        )
    }
}
