/*
 * Defines a closed set of analytics events for subscription, ad-disabling and payment-card flows,
 * each fixing the action, category, label, context and screen name handed to AnalyticsEvent with
 * the group always set to "event". Events that carry data are data classes that compute their
 * screen name, context and extra key-value params from constructor values while the supertype is
 * built; events without data are singleton objects sharing one fixed payload. Subscription names
 * pass through the companion's normalizer, so they are reported in only two buckets. The action
 * constant sorts every event into show, click or success kinds.
 */
package ru.renritec.app.manager.analytics.subscriptionPayment

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * The vararg pairs are spread with * into the supertype unchanged. eventContext defaults to null,
 * so subclasses that omit it send no context. Because the pairs follow named arguments, subclasses
 * pass them positionally at the end of the call.
 */
sealed class SubscriptionPaymentNewAnalyticsEvent(
    action: String,
    eventContext: String? = null,
    screenName: String,
    eventLabel: String,
    eventCategory: String,
    vararg params: Pair<String, Any>,
) : AnalyticsEvent(
    eventAction = action,
    eventGroup = "event",
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = *params,
) {
    // Show

    data class ShowDisableAdsButtonInPlayer(
        val videoId: String,
        val channelId: String,
        val contentType: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_SHOW.action,
        eventContext = null,
        screenName = AnalyticsScreen.Player.Video(videoId).screenName,
        eventLabel = "otkluchit_reklamu",
        eventCategory = "purchase",
        "event_element_location" to "player",
        "channel_id" to channelId,
        "content_id" to videoId,
        "content_type" to contentType,
    )

    /**
     * Shares the "oformit" label with the click event declared further down, so the show and the
     * click on the same overlay differ only by action. The extra params are location, content id
     * and content type; no channel_id pair is sent.
     */
    data class ShowLockedContentOverlayForUnifiedSubscription(
        val isUserAuthorized: Boolean,
        val videoId: String,
        val channelId: String,
        val contentType: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_SHOW.action,
        eventContext = null,
        screenName = AnalyticsScreen.Player.Video(videoId).screenName,
        eventLabel = "oformit",
        eventCategory = "purchase",
        "event_element_location" to "player",
        "content_id" to videoId,
        "content_type" to contentType,
    )

    /**
     * Being an object, every report reuses one instance with identical fields. Its label reappears
     * as the context of the delete-on-side-menu click, linking the two steps of card management.
     */
    object ShowManageCardBottomSheet : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.ELEMENT_SHOW.action,
        eventContext = null,
        screenName = AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.screenName,
        eventLabel = "upravlenie_kartoy",
        eventCategory = "purchase",
        "event_element_location" to "curtain",
    )

    /**
     * The message is sent verbatim as the context, so its value is whatever text the caller
     * passes.
     */
    data class ShowSubscriptionMessageInProfile(
        val message: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.ELEMENT_SHOW.action,
        eventContext = message,
        screenName = AnalyticsScreen.Profile.Purchases.screenName,
        eventLabel = "notification",
        eventCategory = "purchase",
        "event_element_location" to "popup",
    )

    // Click

    data class ClickDisableAdsButtonInPlayer(
        val videoId: String,
        val channelId: String,
        val contentType: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        eventContext = null,
        screenName = AnalyticsScreen.Player.Video(videoId).screenName,
        eventLabel = "otkluchit_reklamu",
        eventCategory = "purchase",
        "event_element_location" to "player",
        "channel_id" to channelId,
        "content_id" to videoId,
        "content_type" to contentType,
    )

    /**
     * Leaves eventContext at the base default of null and adds no params.
     */
    object ClickExistingCardOnPaymentMethodsScreen : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.ELEMENT_CLICK.action,
        screenName = AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.screenName,
        eventLabel = "card",
        eventCategory = "purchase",
    )

    /**
     * Any name other than "RENRITEC" is reported as "RENRITEC_PREMIER".
     */
    data class ClickManageButtonOnActiveSubscriptionCard(
        val name: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        eventContext = getSubscriptionNameForAnalytics(name),
        screenName = AnalyticsScreen.Profile.Purchases.screenName,
        eventLabel = "upravlyat",
        eventCategory = "purchase",
    )

    /**
     * Normalizes the name into the context and shares its label with SuccessSubscriptionRenewal,
     * so the renewal click and its success differ only by action.
     */
    data class ClickRenewButtonOnInactiveSubscriptionCard(
        val name: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        eventContext = getSubscriptionNameForAnalytics(name),
        screenName = "",
        eventLabel = "vozobnovlenie_podpiski",
        eventCategory = "purchase",
    )

    /**
     * The context comes from the isUnionSubscription flag, not from the normalizer. For example,
     * true yields the same value the normalizer gives for any non-base name, and false yields the
     * base literal.
     */
    data class ClickSubscribeButtonOnLockedContentOverlay(
        val isUserAuthorized: Boolean,
        val videoId: String,
        val channelId: String,
        val contentType: String,
        val isUnionSubscription: Boolean,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        eventContext = if (isUnionSubscription) "RENRITEC_PREMIER" else "RENRITEC",
        screenName = AnalyticsScreen.Player.Video(videoId).screenName,
        eventLabel = "oformit",
        eventCategory = "purchase",
        "event_element_location" to "player",
        "content_id" to videoId,
        "content_type" to contentType,
    )

    /**
     * The context repeats the label of ShowManageCardBottomSheet, which records which sheet the
     * delete choice came from.
     */
    object ClickDeleteOnManageCardSideMenu : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.ELEMENT_CLICK.action,
        eventContext = "upravlenie_kartoy",
        screenName = AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.screenName,
        eventLabel = "udalit_kartu",
        eventCategory = "purchase",
        "event_element_location" to "curtain",
    )

    /**
     * The context repeats the label of ClickDeleteOnManageCardSideMenu, chaining this confirmation
     * to the side-menu step before it.
     */
    object ClickDeleteOnDeleteCardScreen : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        eventContext = "udalit_kartu",
        screenName = AnalyticsScreen.SubscriptionsPayment.ProfilePaymentMethods.screenName,
        eventLabel = "udalit",
        eventCategory = "purchase",
    )

    /**
     * Reports neither a context nor extra params.
     */
    object ClickContinueOnAddPhoneNumberScreen : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        screenName = AnalyticsScreen.SubscriptionsPayment.AddPhoneNumber.screenName,
        eventLabel = "prodolzhit",
        eventCategory = "purchase",
    )

    /**
     * Shares the "oplata" label with the payment-method click, and the two are told apart by
     * context and screen.
     */
    object ClickPayButtonOnPaymentConfirmationScreen : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.BUTTON_CLICK.action,
        eventContext = "oplatit",
        screenName = AnalyticsScreen.SubscriptionsPayment.PurchaseDisableAdvertising.screenName,
        eventLabel = "oplata",
        eventCategory = "purchase",
    )

    /**
     * The context is whatever the type property of the chosen PaymentMethodType holds, so each
     * method is reported under that value.
     */
    data class ClickPaymentMethodOnSelectPaymentMethodScreen(
        val paymentType: PaymentMethodType,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.ELEMENT_CLICK.action,
        eventContext = paymentType.type,
        screenName = AnalyticsScreen.SubscriptionsPayment.PurchasePaymentMethods.screenName,
        eventLabel = "oplata",
        eventCategory = "purchase",
    )

    /**
     * Unlike the card events, the normalized name goes into the label rather than the context. The
     * amount is sent as the string it arrives in under event_revenue, without parsing.
     */
    data class ClickPaidSubscriptionInProfile(
        val name: String,
        val amount: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.ELEMENT_CLICK.action,
        eventContext = null,
        screenName = AnalyticsScreen.Profile.Purchases.screenName,
        eventLabel = getSubscriptionNameForAnalytics(name),
        eventCategory = "purchase",
        "event_revenue" to amount,
    )


    // Success

    object SuccessSmsInput : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.SUCCESS.action,
        screenName = AnalyticsScreen.SubscriptionsPayment.SmsApproval.screenName,
        eventLabel = "vvedite_kod",
        eventCategory = "purchase",
    )

    /**
     * The label is the normalized name and no context is set, so every non-base subscription
     * reports the same label.
     */
    data class SuccessSubscription(
        val name: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.SUCCESS.action,
        screenName = AnalyticsScreen.Profile.Purchases.screenName,
        eventLabel = getSubscriptionNameForAnalytics(name),
        eventCategory = "purchase",
    )

    /**
     * Mirrors ClickRenewButtonOnInactiveSubscriptionCard with the SUCCESS action and the same
     * normalized context.
     */
    data class SuccessSubscriptionRenewal(
        val name: String,
    ) : SubscriptionPaymentNewAnalyticsEvent(
        action = SubscriptionPaymenEventAction.SUCCESS.action,
        eventContext = getSubscriptionNameForAnalytics(name),
        screenName = "",
        eventLabel = "vozobnovlenie_podpiski",
        eventCategory = "purchase",
    )

    /**
     * Lives in the companion so that subclass supertype calls can invoke it while the superclass
     * arguments are being evaluated, before any instance exists.
     */
    companion object {

        // Every subscription other than "RENRITEC" is reported as the premier one
        fun getSubscriptionNameForAnalytics(initialName: String): String {
            // Matching is exact and case-sensitive: "RENRITEC" stays "RENRITEC", while "renritec" or any
            // other name becomes "RENRITEC_PREMIER".
            return when (initialName) {
                "RENRITEC" -> "RENRITEC"
                else -> "RENRITEC_PREMIER"
            }
        }
    }
}
