/*
 * Declares navigation to the subscription status screens, the payment page and the conditions
 * screen. Each call takes the product code.
 */
package ru.renritec.multiplatform.navigation

interface SubscriptionsRouter {

    fun toHaveSubscriptionScreen(
        productCode: String,
        productName: String,
        linkedPhone: String?
    )

    fun toSubscriptionTurnedOffScreen(
        productCode: String,
        productName: String,
        billingPeriodExpired: String
    )

    fun toPayment(url: String, productCode: String)

    fun toSubscriptionRecovered(productCode: String, productName: String, phoneNumber: String)

    /**
     * Only bottomLabel and entryPointDefinitionString may be null. The image, texts and URLs are
     * required.
     */
    fun toSubscriptionConditionsScreen(
        imageUrl: String,
        titleText: String,
        descriptionText: String,
        learnMoreUrl: String,
        buttonText: String,
        productCode: String,
        bottomLabel: String?,
        entryPointDefinitionString: String?
    )
}
