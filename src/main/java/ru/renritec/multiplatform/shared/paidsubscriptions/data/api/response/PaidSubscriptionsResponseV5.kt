package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import unnamed.Advantage
import kotlinx.collections.immutable.persistentListOf
import unnamed.MoreInfo
import unnamed.PaidSubscription
import unnamed.PricingPlan
import unnamed.PricingPlans
import ru.renritec.core.ResourcesProvider as ResourceProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionType
import unnamed.TariffCondition
import ru.renritec.mutliplatform.core.platformutils.formatRenritecServerDate

/**
 * Both the list form and the single-object form are optional, so a body carrying neither key still
 * decodes, with both properties null.
 */
@Serializable
data class PaidSubscriptionsResponseV5(
    val results: List<PaidSubscriptionsInfo>? = null,
    val data: PaidSubscriptionsInfo? = null,
) {
    /**
     * Both properties lack defaults, so an iconTitle object missing title or delta fails decoding
     * of the whole response.
     */
    @Serializable
    data class TitleParam(
        val title: String,
        val delta: String
    )

    /**
     * Both keys are required for each element of Card.priceTags; a missing one fails decoding.
     */
    @Serializable
    data class FeedPriceTag(
        val priceTag: String,
        val priceTagLogo: String
    )

    /**
     * link accepts null but has no default, so under default Json settings its key must still be
     * present, and name is always required.
     */
    @Serializable
    data class Condition(
        val link: String?,
        val name: String
    )

    /**
     * productCode is the only required key here; the other parts may be absent and decode as null.
     * The JSON key "tariff" fills tariffs.
     */
    @Serializable
    data class PaidSubscriptionsInfo(
        val productCode: String,
        val subscriptionInfo: SubscriptionInfo? = null,
        val productInfo: ProductInfo? = null,
        @SerialName("tariff") val tariffs: List<Tariff>? = null,
        val productsInfo: List<ProductInfo> = emptyList(),
    ) {
        /**
         * Sorts a copy of productsInfo by sort ascending, treating a null sort as 0; the sort is
         * stable and computed once on first access. For example, sorts 2, null, 1 come out as
         * null, 1, 2. As a delegated property it has no backing field and is not serialized.
         */
        val realProductsInfo by lazy { productsInfo.sortedBy { it.sort ?: 0 } }
        /**
         * Every absent source value maps to "", false, 0, 0f or an empty list. Tariff-derived
         * fields (offerButtonText, tariffCode, tariffPaymentValue, descriptionFull) come only from
         * the first tariff in response order, not from the sorted order used for pricing plans.
         */
        public fun toPaidSubscription(resourcesProvider: ResourceProvider): PaidSubscription {
            // Takes only the first markdown-style [text](url) match with non-greedy groups,
            // dropping any text around it; "see [terms](page) now" gives ("terms", "page"). No
            // match or no moreInfo gives null, and both MoreInfo fields become "".
            val madeLinkInfo = productInfo?.moreInfo?.let { moreInfo -> Regex("\\[(.+?)]\\((.+?)\\)").find(moreInfo)?.destructured?.let { (text, url) -> text to url } }
            // In description and legalInfoBlock, a literal backslash followed by a newline becomes
            // <br>, then each pair of newlines becomes <br>, so "a\n\nb" turns into "a<br>b". The
            // date fields pass "" when absent. A null from formatRenritecServerDate leaves the
            // field "". subscriptionType uses a plain let, so a null type is still looked up among
            // the entries before falling back to NONE. subscriptionDescription and
            // descriptionByState read the same value.
            val domain = PaidSubscription(
                productCode = this.productCode,
                logoUrl = this.productInfo?.images?.firstOrNull()?.url ?: "",
                name = this.productInfo?.name ?: "",
                description = this.productInfo?.description?.let { it.replace("\\\n", "<br>").replace("\n\n", "<br>").replace("\n\n<br >\n\n", "<br><br>") } ?: "",
                isProductExists = this.subscriptionInfo != null,
                moreInfo = MoreInfo(info = madeLinkInfo?.first ?: "", moreInfoLink = madeLinkInfo?.second ?: ""),
                buttonText = this.productInfo?.buttonText ?: "",
                offerButtonText = this.tariffs?.firstOrNull()?.offerButtonText?.buttonSubstring ?: "",
                statusName = this.subscriptionInfo?.displayInfo?.statusName ?: "",
                subscriptionDescription = this.subscriptionInfo?.displayInfo?.description ?: "",
                // Unknown or missing type codes fall back to NONE
                subscriptionType = this.subscriptionInfo?.type.let { type ->
                    SubscriptionType.entries.firstOrNull { it.code == type } ?: SubscriptionType.NONE
                },
                descriptionByState = this.subscriptionInfo?.displayInfo?.description ?: "",
                unblockingAvailable = this.subscriptionInfo?.displayInfo?.cancel ?: false,
                billingPeriodExpired = (this.subscriptionInfo?.billingPeriodExpired ?: "")
                    .let { formatRenritecServerDate(it, "d MMMM yyyy") }
                    ?.let { resourcesProvider.getString(2131951982, it) }
                    ?: "",
                paymentValue = this.subscriptionInfo?.nextPaymentValue ?: 0f,
                endTime = (this.subscriptionInfo?.endTime ?: "")
                    .let { formatRenritecServerDate(it, "d MMMM yyyy") }
                    ?.let { resourcesProvider.getString(2131951982, it) } ?: "",
                recoverAvailable = this.subscriptionInfo?.displayInfo?.recover ?: false,
                tariffCode = this.tariffs?.firstOrNull()?.tariffCode ?: "",
                tariffPaymentValue = this.tariffs?.firstOrNull()?.paymentValue.toString(),
                sort = this.productInfo?.sort ?: 0,
                pricingPlans = toPricingPlans(),
                logo = this.productInfo?.logo ?: "",
                descriptionFull = this.tariffs?.firstOrNull()?.descriptionFull ?: "",
                termsOfUseLink = this.productInfo?.linksUserAgreement ?: "",
                privacyPolicyLink = this.productInfo?.personalDataLink ?: "",
                legalInfoBlock = this.productInfo?.legalInfoBlock?.let { it.replace("\\\n", "<br>").replace("\n\n", "<br>").replace("\n\n<br >\n\n", "<br><br>") } ?: "",
                descriptionPay = this.productInfo?.descriptionPay ?: "",
                advantageIcons = productInfo?.advantageIcons?.map { it.toDomain() }?.toPersistentList()
                    ?: emptyList<Advantage>().toPersistentList(),
            )
            return domain
        }

        /**
         * Only imageUrl and header are carried over; iconTitle, iconLogo and sort are dropped, and
         * the list keeps its response order rather than being sorted.
         */
        private fun ProductInfo.AdvantageIcon.toDomain(): Advantage {
            return Advantage(
                imageUrl = imageUrl ?: "",
                header = header ?: "",
            )
        }

        /**
         * Only text and link reach the domain condition; name, condition and sort are discarded,
         * with nulls becoming "".
         */
        private fun Tariff.Condition.toDomain(): TariffCondition {
            return TariffCondition(text = text ?: "", link = link ?: "")
        }


        // Missing values become empty strings and missing lists become empty lists.
        private fun Tariff.toDomain(): PricingPlan = PricingPlan(
            tariffCode ?: "",
            durationTariff ?: "",
            discount ?: "",
            landingMonthPrice ?: "",
            conditions?.map { it.toDomain() }?.toPersistentList() ?: persistentListOf(),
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
            // Uses the same first-match link pattern as toPaidSubscription, but reads the landing
            // block's moreInfo rather than the product's.
            val moreInfo = productInfo?.landingInfo?.moreInfo?.let { Regex("\\[(.+?)]\\((.+?)\\)").find(it)?.destructured?.let { (text, url) -> text to url } }
            // Arguments are positional, so their order must match the PricingPlans constructor.
            // Tariffs are sorted by durationBilling ascending with nulls first: durations 12,
            // null, 1 become null, 1, 12. The hero image is the first landing image's url, or ""
            // when there is none.
            return PricingPlans(
                productInfo?.landingInfo?.images?.firstOrNull()?.url ?: "",
                productInfo?.logo ?: "",
                productInfo?.landingInfo?.header ?: "",
                productInfo?.landingInfo?.subHeader ?: "",
                productInfo?.advantageIcons?.map { it.toDomain() }?.toPersistentList()
                    ?: persistentListOf<Advantage>(),
                tariffs?.sortedBy { it.durationBilling }?.map { it.toDomain() }?.toPersistentList()
                    ?: persistentListOf<PricingPlan>(),
                MoreInfo(moreInfo?.first ?: "", moreInfo?.second ?: "")
            )
        }

        /**
         * Its mere presence makes isProductExists true. toPaidSubscription reads type,
         * billingPeriodExpired, endTime, nextPaymentValue and displayInfo from it.
         */
        @Serializable
        data class SubscriptionInfo(
            val price: String? = null,
            val discount: Int? = null,
            val discountLogo: String? = null,
            val billingPeriodExpired: String? = null,
            val endTime: String? = null,
            val type: String? = null,
            val isPromo: Boolean? = null,
            val nextPaymentValue: Float? = null,
            val hadTrial: Boolean? = null,
            val displayInfo: DisplayInfo? = null,
        ) {
            /**
             * cancel drives unblockingAvailable and recover drives recoverAvailable, each false
             * when null; description fills both description fields of the domain model.
             */
            @Serializable
            data class DisplayInfo(
                val cancel: Boolean? = null,
                val description: String? = null,
                val recover: Boolean? = null,
                val statusName: String? = null,
            )
        }

        /**
         * Every field defaults to null, so any key may be missing from the response without
         * failing decoding; images entries may themselves be null.
         */
        @Serializable
        data class ProductInfo(
            val title: String? = null,
            val logo: String? = null,
            val advantageText: String? = null,
            val advantageIcons: List<AdvantageIcon>? = null,
            val price: String? = null,
            val discountTitle: String? = null,
            val discountIcon: String? = null,
            val landingInfo: LandingInfo? = null,
            @SerialName("serviceProductName") val name: String? = null,
            val sort: Int? = null,
            val serviceOffer: ServiceOffer? = null,
            val description: String? = null,
            val linksUserAgreement: String? = null,
            val personalDataLink: String? = null,
            val promotionRulesLink: String? = null,
            val legalInfoBlock: String? = null,
            val descriptionPay: String? = null,
            val moreInfo: String? = null,
            val images: List<ImageProductInfo?>? = null,
            val advantageIconsMoreInfo: String? = null,
            val buttonText: String? = null,
            val header: String? = null,
            val imageLanding: ImageLandingInfo? = null,
            val imageProduct: ImageProductInfo? = null,
            val shortDescription: String? = null,
            val advantageIcon: List<AdvantageIcon>? = null,
        ) {

            /**
             * Only header and imageUrl are read by the mapper; the other keys may be absent.
             */
            @Serializable
            data class AdvantageIcon(
                val iconTitle: TitleParam? = null,
                val iconLogo: String? = null,
                val sort: Int? = null,
                val header: String? = null,
                val imageUrl: String? = null,
            )

            /**
             * The mapper reads only url, and only from the first element of landingInfo.images.
             */
            @Serializable
            data class ImageLandingInfo(
                val imageDp: String? = null,
                val imageTablet: String? = null,
                val imageMobile: String? = null,
                val url: String? = null,
                val secondUrl: String? = null,
                val dimensions: String? = null,
            )

            /**
             * Because images allows null entries, a null first entry yields an empty logoUrl even
             * when later entries carry a url.
             */
            @Serializable
            data class ImageProductInfo(
                val dimensions: String? = null,
                val url: String? = null,
            )

            /**
             * Every key is optional; none of these values is read by the mappers in this class.
             */
            @Serializable
            data class ServiceOffer(
                val tariffCode: String? = null,
                val descriptionFull: String? = null,
                val paymentValue: Int? = null,
                val descriptionButton: String? = null,
            )

            /**
             * subHeader, additionalInfo and legal default to "" when the key is absent, while
             * header and moreInfo default to null. An explicit JSON null still gives null.
             * subHeader is read from the "subheader" key (or "subHeader").
             */
            @Serializable
            data class LandingInfo(
                val header: String? = null,
                @SerialName("subheader") @JsonNames("subHeader")
                val subHeader: String? = "",
                val additionalInfo: String? = "",
                val moreInfo: String? = null,
                val legal: String? = "",
                val images: List<ImageLandingInfo>? = null,
                val productFeed: ProductFeed? = null
            ) {

                // All four keys are non-null and have no defaults, so a productFeed missing any of
                // them makes decoding of the entire response fail.
                @Serializable
                data class ProductFeed(
                    val header: String,
                    val subheader: String,
                    val productCount: String,
                    val products: List<Card>
                ) {

                    /**
                     * Non-null keys are mandatory. The nullable keys have no defaults, so they too
                     * must be present under default Json settings. productCode is numeric here,
                     * unlike the string productCode of PaidSubscriptionsInfo, and cardLogoOne is
                     * read from the "cardLogo_1" key.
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
         * Every field but discountWithIcon defaults to null, so a tariff with missing keys still
         * decodes and callers must handle each null. discountWithIcon is false when the key is absent.
         */
        @Serializable
        data class Tariff(
            val tariffCode: String? = null,
            val durationTariff: String? = null,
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
            val landingButton: LandingButton? = null,
            val headerPaymentValue: String? = null,
            val sort: Int? = null,
            val images: List<ImageTariff?>? = null,
            val mainPrice: MainPrice? = null,
            val trial: Trial? = null,
        ) {

            /**
             * Inside Tariff this nested Condition shadows the outer one, so Tariff.conditions
             * decodes name/condition pairs and sort/text/link, not the outer link/name.
             */
            @Serializable
            data class Condition(
                val name: String? = null,
                val condition: String? = null,
                val sort: Int? = null,
                val text: String? = null,
                val link: String? = null,
            )

            /**
             * buttonSubstring feeds both the subscription's offerButtonText and each PricingPlan.
             * buttonText and the string mainPrice go only into PricingPlan.
             */
            @Serializable
            data class OfferButtonText(
                val buttonText: String? = null,
                val buttonSubstring: String? = null,
                val mainPrice: String? = null,
                val complex: List<String>? = null,
                val trial: String? = null,
            )

            /**
             * Element type of Tariff.images; the list may itself hold null entries.
             */
            @Serializable
            data class ImageTariff(
                val dimensions: String? = null,
                val url: String? = null,
            )

            /**
             * Structured price data kept apart from OfferButtonText.mainPrice; the PricingPlan
             * mapping uses that string, not this object.
             */
            @Serializable
            data class MainPrice(
                val billingPeriod: Int? = null,
                val billingPeriodTime: String? = null,
                val price: Int? = null,
                val monthPrice: String? = null,
            )

            // Все поля необязательны и по умолчанию равны null
            @Serializable
            data class Trial(
                val returnTrialPayment: Boolean? = null,
                val billingPeriod: Int? = null,
                val billingPeriodTime: String? = null,
            )

            /**
             * Both fields optional; an absent landingButton decodes as null.
             */
            @Serializable
            data class LandingButton(
                val title: String? = null,
                val inAppLink: String? = null
            )
        }

        /**
         * Factory for a placeholder entry used where no decoded product is available.
         */
        companion object {
            /**
             * Only productCode is set, to ""; mapping the result gives a PaidSubscription with
             * isProductExists false and all text fields empty.
             */
            fun emptyData(): PaidSubscriptionsInfo = PaidSubscriptionsInfo(
                productCode = "",
                productsInfo = emptyList(),
            )
        }
    }
}
