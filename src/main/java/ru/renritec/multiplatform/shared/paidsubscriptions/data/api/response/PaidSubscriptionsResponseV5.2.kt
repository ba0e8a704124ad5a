package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.Advantage
import unnamed.MoreInfo
import unnamed.PaidSubscription
import unnamed.ResourceProvider
import unnamed.SubscriptionType
import unnamed.TariffCondition
import unnamed.ViewUtils
import unnamed.format

@Serializable
public class PaidSubscriptionsResponseV5 {

    /**
     * productCode has no default, so decoding fails if that key is missing. The JSON key "tariff"
     * fills tariffs.
     */
    @Serializable
    public data class PaidSubscriptionsInfo(
        val productCode: String,
        val subscriptionInfo: SubscriptionInfo? = null,
        val productInfo: ProductInfo? = null,
        @SerialName("tariff") val tariffs: List<Tariff>? = null
    ) {
        /**
         * Absent fields mostly become "", 0, false or an empty list. isProductExists is true
         * whenever subscriptionInfo is present, whatever its contents.
         */
        public fun toPaidSubscription(resourcesProvider: ResourceProvider): PaidSubscription {
            // The first element of the parsed pair becomes the info text and the second becomes
            // the link. Both are "" when moreInfo is absent or the parse yields nothing.
            val madeLinkInfo = productInfo?.moreInfo?.let { moreInfo -> ViewUtils.parseMarkdownLink(markdownWithLink = moreInfo) }
            // Only the first tariff is read, for the offer button text, tariff code, full
            // description and payment value. Billing and end dates are formatted as "d MMMM yyyy"
            // and fall back to "" when absent or when format returns null.
            val domain = PaidSubscription(
                productCode = this.productCode,
                logoUrl = this.productInfo?.images?.firstOrNull()?.url ?: "",
                name = this.productInfo?.name ?: "",
                description = this.productInfo?.description?.let { ViewUtils.convertNewlinesToHtml(sourceHtml = it) } ?: "",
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
                    .format("d MMMM yyyy")
                    ?.let { resourcesProvider.getString(2131951982, it) }
                    ?: "",
                paymentValue = this.subscriptionInfo?.nextPaymentValue ?: 0f,
                endTime = (this.subscriptionInfo?.endTime ?: "")
                    .format("d MMMM yyyy")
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
                legalInfoBlock = this.productInfo?.legalInfoBlock?.let { ViewUtils.convertNewlinesToHtml(it) } ?: "",
                descriptionPay = this.productInfo?.descriptionPay ?: "",
                advantageIcons = productInfo?.advantageIcons?.map { it.toDomain() }?.toPersistentList()
                    ?: emptyList<Advantage>().toPersistentList(),
            )
            return domain
        }

        /**
         * A missing image URL or header becomes "".
         */
        private fun ProductInfo.AdvantageIcon.toDomain(): Advantage {
            return Advantage(
                imageUrl = imageUrl ?: "",
                header = header ?: "",
            )
        }

        /**
         * A missing text or link becomes "".
         */
        private fun Tariff.Condition.toDomain(): TariffCondition {
            return TariffCondition(text = text ?: "", link = link ?: "")
        }

        /**
         * Every field defaults to null, so any key may be missing from the response without
         * failing decoding.
         */
        @Serializable
        public data class ProductInfo(
            val name: String? = null,
            val sort: Int? = null,
            val serviceOffer: ProductInfo.ServiceOffer? = null,
            val description: String? = null,
            val linksUserAgreement: String? = null,
            val personalDataLink: String? = null,
            val promotionRulesLink: String? = null,
            val legalInfoBlock: String? = null,
            val logo: String? = null,
            val descriptionPay: String? = null,
            val moreInfo: String? = null,
            val images: List<ProductInfo.ImageProductInfo>? = null,
            val landingInfo: ProductInfo.LandingInfo? = null,
            val advantageIcons: List<ProductInfo.AdvantageIcon>? = null,
            val advantageIconsMoreInfo: String? = null,
            val buttonText: String? = null
        )
    }
}
