package unnamed

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionType

/**
 * A paid subscription as PaidSubscriptionsResponseV5.toPaidSubscription maps it: product texts and
 * links, the user's subscription state and the first tariff's values, with "" / 0 / false for
 * anything the response lacks.
 */
data class PaidSubscription(
    val productCode: String,
    val logoUrl: String,
    val name: String,
    val description: String,
    val isProductExists: Boolean,
    val moreInfo: MoreInfo,
    val buttonText: String,
    val offerButtonText: String,
    val statusName: String,
    val subscriptionDescription: String,
    val subscriptionType: SubscriptionType,
    val descriptionByState: String,
    val unblockingAvailable: Boolean,
    val billingPeriodExpired: String,
    val paymentValue: Float,
    val endTime: String,
    val recoverAvailable: Boolean,
    val tariffCode: String,
    val tariffPaymentValue: String,
    val sort: Int,
    val pricingPlans: PricingPlans,
    val logo: String,
    val descriptionFull: String,
    val termsOfUseLink: String,
    val privacyPolicyLink: String,
    val legalInfoBlock: String,
    val descriptionPay: String,
    val advantageIcons: ImmutableList<Advantage>,
)
