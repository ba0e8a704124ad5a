package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds no fields of its own and only scopes the nested response types.
 */
@Serializable
class PaidSubscriptionsResponseV5 {

    @Serializable
    class PaidSubscriptionsInfo {
        @Serializable
        data class ProductInfo(
            @SerialName("serviceProductName") val name: String? = null,
            @SerialName("sort") val sort: Int? = null,
            @SerialName("serviceOffer") val serviceOffer: ServiceOffer? = null,
            @SerialName("description") val description: String? = null,
            @SerialName("linksUserAgreement") val linksUserAgreement: String? = null,
            @SerialName("personalDataLink") val personalDataLink: String? = null,
            @SerialName("promotionRulesLink") val promotionRulesLink: String? = null,
            @SerialName("legalInfoBlock") val legalInfoBlock: String? = null,
            @SerialName("logo") val logo: String? = null,
            @SerialName("descriptionPay") val descriptionPay: String? = null,
            @SerialName("moreInfo") val moreInfo: String? = null,
            @SerialName("images") val images: List<ImageProductInfo>? = null,
            @SerialName("landingInfo") val landingInfo: LandingInfo? = null,
            @SerialName("advantageIcons") val advantageIcons: List<AdvantageIcon>? = null,
            @SerialName("advantageIconsMoreInfo") val advantageIconsMoreInfo: String? = null,
            @SerialName("buttonText") val buttonText: String? = null
        )

    }

}
