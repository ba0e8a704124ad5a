package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.EmptyList
import unnamed.MoreInfo
import unnamed.PricingPlan
import unnamed.PricingPlans
import unnamed.ViewUtils
import unnamed.toPersistentList

/**
 * results is null, not empty, when the key is absent.
 */
@Serializable
data class PaidSubscriptionsResponseV5(
    val results: List<PaidSubscriptionsInfo>? = null,
) {
    @Serializable
    data class TitleParam(
        val title: String,
        val delta: String
    )

    @Serializable
    data class FeedPriceTag(
        val priceTag: String,
        val priceTagLogo: String
    )

    /**
     * Tariff.conditions does not decode into this type, because Tariff's own nested Condition
     * takes its place there.
     */
    @Serializable
    data class Condition(
        val link: String?,
        val name: String
    )

    /**
     * productCode is the only required key here; the other parts may be absent and decode as null.
     */
    @Serializable
    data class PaidSubscriptionsInfo(
        val productCode: String,
        val subscriptionInfo: SubscriptionInfo? = null,
        val productInfo: ProductInfo? = null,
        val tariffs: List<Tariff>? = null
    ) {

        // Missing values become empty strings and missing lists become empty lists.
        private fun Tariff.toDomain(): PricingPlan = PricingPlan(
            tariffCode ?: "",
            durationTariff ?: "",
            discount ?: "",
            landingMonthPrice ?: "",
            conditions?.map { it.toDomain() }?.toPersistentList() ?: EmptyList.toPersistentList(),
            offerButtonText?.mainPrice ?: "",
            logoSubstring ?: "",
            paymentValue.toString(),
            offerButtonText?.buttonText ?: "",
            offerButtonText?.buttonSubstring ?: "",
            commentPrice ?: "",
            descriptionFull ?: ""
        )

        // Builds the pricing plans model from the product landing data and the sorted tariffs.
        private fun toPricingPlans(): PricingPlans {
            // A missing moreInfo leaves both parts of MoreInfo as empty strings; otherwise the
            // text is split into a pair by ViewUtils.parseTextPair.
            val moreInfo = productInfo?.landingInfo?.moreInfo?.let { ViewUtils.parseTextPair(it) }
            // Only the first image's url is used; an empty or missing list gives "". Tariffs are
            // sorted ascending by durationBilling, and sortedBy puts null durations first while
            // ties keep server order.
            return PricingPlans(
                productInfo?.landingInfo?.images?.firstOrNull()?.url ?: "",
                productInfo?.logo ?: "",
                productInfo?.landingInfo?.header ?: "",
                productInfo?.landingInfo?.subHeader ?: "",
                productInfo?.advantageIcons?.map { it.toDomain() }?.toPersistentList()
                    ?: EmptyList.toPersistentList(),
                tariffs?.sortedBy { it.durationBilling }?.map { it.toDomain() }?.toPersistentList()
                    ?: EmptyList.toPersistentList(),
                MoreInfo(moreInfo?.first ?: "", moreInfo?.second ?: "")
            )
        }

        @Serializable
        data class SubscriptionInfo(
            val price: String,
            val discount: Int? = null,
            val discountLogo: String? = null
        )

        @Serializable
        data class ProductInfo(
            val title: String,
            val logo: String? = null,
            val advantageText: String? = null,
            val advantageIcons: List<AdvantageIcon>? = null,
            val price: String? = null,
            val discountTitle: String? = null,
            val discountIcon: String? = null,
            val landingInfo: LandingInfo? = null
        ) {

            @Serializable
            data class AdvantageIcon(
                val iconTitle: TitleParam?,
                val iconLogo: String
            )

            @Serializable
            data class ImageLandingInfo(
                val imageDp: String? = null,
                val imageTablet: String? = null,
                val imageMobile: String? = null,
                val url: String? = null,
                val secondUrl: String? = null
            )

            /**
             * subHeader, additionalInfo and legal default to "" when the key is absent, while
             * header and moreInfo default to null. An explicit JSON null still gives null.
             */
            @Serializable
            data class LandingInfo(
                val header: String? = null,
                val subHeader: String? = "",
                val additionalInfo: String? = "",
                val moreInfo: String? = null,
                val legal: String? = "",
                val images: List<ImageLandingInfo>? = null,
                val productFeed: ProductFeed? = null
            ) {

                @Serializable
                data class ProductFeed(
                    val header: String,
                    val subheader: String,
                    val productCount: String,
                    val products: List<Card>
                ) {

                    /**
                     * cardLogoOne is read from the JSON key "cardLogo_1"; every other property
                     * uses its own name as the key.
                     */
                    @Serializable
                    data class Card(
                        val endDateProduct: String,
                        val productCode: Int,
                        val cardPrice: String,
                        val cardLogo: String?,
                        val cardDpLogo: String?,
                        val cardSubscriptionDetails: String,
                        val cardType: String,
                        val headerCard: String,
                        val subHeaderCard: String,
                        val inAppButtonText: String,
                        val oneClickButtonText: String?,
                        val priceTags: List<FeedPriceTag>?,
                        val offerType: String?,
                        val oneClickPrice: String?,
                        @SerialName("cardLogo_1")
                        val cardLogoOne: String?,
                        val oneClickButtonSubs: String?
                    )
                }
            }
        }

        /**
         * tariffCode and durationTariff have no default, so a tariff without them fails decoding.
         * discountWithIcon is false when the key is absent.
         */
        @Serializable
        data class Tariff(
            val tariffCode: String,
            val durationTariff: String,
            val discount: String? = null,
            val landingMonthPrice: String? = null,
            val durationBilling: Int? = null,
            val conditions: List<Condition>? = null,
            val offerButtonText: OfferButtonText? = null,
            val logoSubstring: String? = null,
            val paymentType: Int? = null,
            val paymentValue: Int? = null,
            val lastPrice: Int? = null,
            val priceCurrency: String? = null,
            val priceType: String? = null,
            val scrollSubstring: String? = null,
            val commentPrice: String? = null,
            val descriptionFull: String? = null,
            val upgradeConditions: String? = null,
            val scrollSubstringWithIcon: String? = null,
            val discountPrice: String? = null,
            val discountWithIcon: Boolean = false,
            val landingButton: LandingButton? = null
        ) {

            /**
             * Inside Tariff this nested Condition shadows the outer one, so Tariff.conditions
             * decodes name/condition pairs, not link/name.
             */
            @Serializable
            data class Condition(
                val name: String,
                val condition: String
            )

            @Serializable
            data class OfferButtonText(
                val buttonText: String? = null,
                val buttonSubstring: String? = null,
                val mainPrice: String? = null
            )

            @Serializable
            data class LandingButton(
                val title: String? = null,
                val inAppLink: String? = null
            )
        }
    }
}
