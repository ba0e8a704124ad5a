package unnamed

import kotlinx.collections.immutable.ImmutableList

/** One tariff of a paid subscription's pricing plans ("" or an empty list when absent). */
data class PricingPlan(
    val tariffCode: String,
    val durationTariff: String,
    val discount: String,
    val landingMonthPrice: String,
    val conditions: ImmutableList<TariffCondition>,
    val mainPrice: String,
    val logoSubstring: String,
    val paymentValue: String,
    val buttonText: String,
    val buttonSubstring: String,
    val commentPrice: String,
    val descriptionFull: String,
)
