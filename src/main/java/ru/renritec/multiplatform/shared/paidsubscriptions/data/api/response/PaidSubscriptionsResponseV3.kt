/*
 * Decodes a version-3 paid subscriptions response with kotlinx.serialization and maps each entry
 * to the domain model PaidSubscriptionNew. Only productCode is required; every other property
 * defaults to null, so an absent key decodes without error. toPaidSubscription then replaces each
 * null with an empty string, false or 0f. It reads tariff data only from the first element of the
 * tariff list, and turns billingPeriodExpired into a localized date string through
 * ResourcesProvider.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.mutliplatform.core.platformutils.formatRenritecServerDate

/**
 * Top-level wrapper; results stays null when the key is absent, so callers must handle both null
 * and an empty list.
 */
@Serializable
internal data class PaidSubscriptionsResponseV3(
    val results: List<PaidSubscriptionsInfo>? = null
) {

    /**
     * One product entry; a decoding failure on the missing required productCode rejects the whole
     * response, not just this entry.
     */
    @Serializable
    data class PaidSubscriptionsInfo(
        val productCode: String,
        val subscriptionInfo: SubscriptionInfo? = null,
        val productInfo: ProductInfo? = null,
        val tariff: List<Tariff>? = null
    ) {
        /**
         * Present only for a subscription the user holds, which is why toPaidSubscription treats
         * its presence as the active flag.
         */
        @Serializable
        data class SubscriptionInfo(
            val billingPeriodExpired: String? = null,
            val endTime: String? = null,
            val type: String? = null,
            val isPromo: Boolean? = null,
            val nextPaymentValue: Float? = null,
            val displayInfo: DisplayInfo? = null
        ) {
            @Serializable
            data class DisplayInfo(
                val cancel: Boolean? = null,
                val description: String? = null,
                val recover: Boolean? = null,
                val statusName: String? = null,
                val statusNameFull: String? = null,
                val recoverPayInfo: String? = null
            )
        }

        @Serializable
        data class ProductInfo(
            val name: String? = null,
            val description: String? = null,
            val linksUserAgreement: String? = null,
            val descriptionTV: String? = null,
            val controlColor: String? = null,
            val productPicture: String? = null,
        )

        /**
         * Each entry describes one purchasable option, but only the first is ever consulted when
         * mapping, so any later entries are ignored.
         */
        @Serializable
        data class Tariff(
            val offerButtonText: OfferButtonText? = null,
            val tariffCode: String? = null,
            val commentBillingPeriod: String? = null,
            val commentPrice: String? = null,
            val discount: String? = null,
            val mainPrice: MainPrice? = null,
            val trial: Trial? = null
        ) {
            /**
             * billingPeriod and billingPeriodAmount are plain counts whose unit comes from
             * billingPeriodTime.
             */
            @Serializable
            data class MainPrice(
                val billingPeriod: Int? = null,
                val billingPeriodTime: String? = null,
                val billingPeriodAmount: Int? = null,
                val price: String? = null,
                val monthPrice: String? = null
            )

            @Serializable
            data class OfferButtonText(
                val mainPrice: String? = null,
                val buttonText: String? = null,
                val buttonSubstring: String? = null,
                val complex: ArrayList<String>? = null,
                val trial: String? = null
            )

            /**
             * When this object is present on the first tariff, the mapped amount ignores
             * mainPrice.price entirely.
             */
            @Serializable
            data class Trial(
                val returnTrialPayment: Boolean? = null,
                val billingPeriod: Int? = null,
                val billingPeriodTime: String? = null
            )
        }

        /**
         * isActive checks only that subscriptionInfo exists, so an empty subscriptionInfo object
         * still counts as active. With an empty or null tariff list, firstOrNull yields null,
         * giving buttonText "", buttonSubstring "", tariffCode "" and amount "1".
         */
        fun toPaidSubscription(
            resourcesProvider: ResourcesProvider,
        ) = PaidSubscriptionNew(
            productCode = productCode,
            productPictureUrl = this@PaidSubscriptionsInfo.productInfo?.productPicture ?: "",
            name = this@PaidSubscriptionsInfo.productInfo?.name ?: "",
            description = this@PaidSubscriptionsInfo.productInfo?.description ?: "",
            descriptionTv = this@PaidSubscriptionsInfo.productInfo?.descriptionTV ?: "",
            isActive = subscriptionInfo != null,
            linksUserAgreement = this@PaidSubscriptionsInfo.productInfo?.linksUserAgreement ?: "",
            buttonText = this@PaidSubscriptionsInfo.tariff?.firstOrNull()?.offerButtonText?.buttonText ?: "",
            buttonSubstring = this@PaidSubscriptionsInfo.tariff?.firstOrNull()?.offerButtonText?.buttonSubstring ?: "",
            statusName = this@PaidSubscriptionsInfo.subscriptionInfo?.displayInfo?.statusName ?: "",
            statusNameFull = this@PaidSubscriptionsInfo.subscriptionInfo?.displayInfo?.statusNameFull ?: "",
            recoverPayInfo = this@PaidSubscriptionsInfo.subscriptionInfo?.displayInfo?.recoverPayInfo ?: "",
            cancel = this@PaidSubscriptionsInfo.subscriptionInfo?.displayInfo?.cancel ?: false,
            billingPeriodExpired = formatRenritecServerDate(
                date = this@PaidSubscriptionsInfo.subscriptionInfo?.billingPeriodExpired ?: "",
                newFormat = "dd MMMM yyyy"
            )?.let {
                // Reached only when formatRenritecServerDate returns non-null text in the day,
                // full month name and year pattern; that text fills the date_with_year resource,
                // otherwise billingPeriodExpired becomes "". A null server value is passed to the
                // formatter as "".
                resourcesProvider.getString(MR.strings.date_with_year, it)
            }
                ?: "",
            nextPaymentValue = this@PaidSubscriptionsInfo.subscriptionInfo?.nextPaymentValue ?: 0f,
            endTime = this@PaidSubscriptionsInfo.subscriptionInfo?.endTime ?: "",
            recover = this@PaidSubscriptionsInfo.subscriptionInfo?.displayInfo?.recover ?: false,
            // A tariff with a trial, or without a price, falls back to "1"
            amount = (if(this@PaidSubscriptionsInfo.tariff?.firstOrNull()?.trial != null) null else this@PaidSubscriptionsInfo.tariff?.firstOrNull()?.mainPrice?.price) ?: "1",
            tariffCode = this@PaidSubscriptionsInfo.tariff?.firstOrNull()?.tariffCode ?: ""
        )

    }
}
