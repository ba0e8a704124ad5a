package ru.renritec.main.navigation.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The offer the subscription conditions popup shows (written from the popup, its content and the
 * SubscriptionsRouter route that opens it, whose values these are).
 */
@Parcelize
data class SubscriptionConditionsArgs(
    val imageUrl: String,
    val titleText: String,
    val descriptionText: String,
    val learnMoreUrl: String,
    val buttonText: String,
    val productCode: String,
    val bottomLabel: String?,
    val entryPointDefinitionString: String?,
) : Parcelable
