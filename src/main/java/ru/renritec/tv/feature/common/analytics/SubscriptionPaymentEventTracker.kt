/*
 * Declares the analytics callbacks for the subscription payment flow. They cover the
 * locked-content overlay, the ad-disabling button in the player, the payment method and
 * confirmation screens, card management and deletion, phone binding with SMS input, and
 * subscription cards in the profile. Each implementation decides how an event is reported.
 */
package ru.renritec.tv.feature.common.analytics

interface SubscriptionPaymentEventTracker {
    /**
     * Only this click event takes isUnionSubscription; the show event for unified subscriptions
     * below has no such flag.
     */
    fun onClickSubscribeButtonOnLockedContentOverlay(
        isUserAuthorized: Boolean,
        videoId: String,
        channelId: String,
        contentType: String,
        isUnionSubscription: Boolean,
    )

    fun onShowLockedContentOverlayForUnifiedSubscription(
        isUserAuthorized: Boolean,
        videoId: String,
        channelId: String,
        contentType: String,
    )

    fun onClickDisableAdsButtonInPlayer(videoId: String, channelId: String, contentType: String)

    fun onShowDisableAdsButtonInPlayer(videoId: String, channelId: String, contentType: String)

    /**
     * isQrPayment tells a QR payment choice apart from the other methods.
     */
    fun onClickPaymentMethodOnSelectPaymentMethodScreen(isQrPayment: Boolean)

    fun onClickPayButtonOnPaymentConfirmationScreen()

    fun onClickExistingCardOnPaymentMethodsScreen()

    fun onShowSubscriptionMessageInProfile(message: String)

    fun onSuccessSubscription(name: String)

    fun onClickPaidSubscriptionInProfile(name: String, amount: String)

    fun onShowManageCardBottomSheet()

    fun onClickDeleteOnManageCardSideMenu()

    fun onClickDeleteOnDeleteCardScreen()

    fun onClickContinueOnAddPhoneNumberScreen()

    fun onSuccessSmsInput()

    fun onSuccessSubscriptionRenewal(name: String)

    fun onClickManageButtonOnActiveSubscriptionCard(name: String)

    fun onClickRenewButtonOnInactiveSubscriptionCard(name: String)
}
