/*
 * Implements the subscription payment tracker by turning each UI callback into a matching
 * SubscriptionPaymentNewAnalyticsEvent and handing it to the injected AnalyticsManager. Every
 * method makes one trackEvent call and keeps no state, so callbacks can arrive in any order.
 * Callbacks without arguments pass an event value that is referenced, not constructed per call.
 * Callbacks with arguments build a new event carrying those values unchanged. The only value
 * derived here is the payment method type, chosen from a boolean flag.
 */
package ru.renritec.app.manager.analytics.subscriptionPayment

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/**
 * Holds only the analytics manager it forwards to and keeps no other fields.
 */
class SubscriptionPaymentEventTrackerImpl(
    private val analyticsManager: AnalyticsManager,
) : SubscriptionPaymentEventTracker {
    /**
     * Клик по платной подписке в профиле ЛК
     */
    override fun onClickPaidSubscriptionInProfile(
        name: String,
        amount: String,
    ) {
        // Name and amount arrive as strings and are passed without formatting or checks, so empty
        // values reach the event as they are.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickPaidSubscriptionInProfile(
                name = name,
                amount = amount,
            )
        )
    }

    /**
     * Показ сообщения о платной подписке в профиле ЛК
     */
    override fun onShowSubscriptionMessageInProfile(
        message: String,
    ) {
        // The message is passed by position, so it binds to the event's first constructor
        // parameter; reordering that constructor would change what it fills.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ShowSubscriptionMessageInProfile(
                message,
            )
        )
    }

    /**
     * Успешное подключение подписки
     */
    override fun onSuccessSubscription(
        name: String,
    ) {
        // Only the subscription name is recorded; nothing here ties this event to an earlier
        // profile click.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.SuccessSubscription(
                name = name,
            )
        )
    }

    /**
     * Тап на строку сохранённой карты
     */
    override fun onClickExistingCardOnPaymentMethodsScreen() {
        // No arguments, so every call passes the same referenced event value.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickExistingCardOnPaymentMethodsScreen
        )
    }

    /**
     * Показ нижней шторки управления картой
     */
    override fun onShowManageCardBottomSheet() {
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ShowManageCardBottomSheet
        )
    }

    /**
     * Нажатие удалить в шторке управления картой
     */
    override fun onClickDeleteOnManageCardSideMenu() {
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickDeleteOnManageCardSideMenu
        )
    }

    /**
     * Нажатие на кнопку удалить на окне удаления карты
     */
    override fun onClickDeleteOnDeleteCardScreen() {
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickDeleteOnDeleteCardScreen
        )
    }

    /**
     * Нажатие на кнопку продолжить на окне привязки телефона номера
     */
    override fun onClickContinueOnAddPhoneNumberScreen() {
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickContinueOnAddPhoneNumberScreen
        )
    }

    /**
     * Ввод смс успешный
     */
    override fun onSuccessSmsInput() {
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.SuccessSmsInput
        )
    }

    /**
     * Выбор способа оплаты по QR или через карту
     */
    override fun onClickPaymentMethodOnSelectPaymentMethodScreen(isQrPayment: Boolean) {
        // A true flag gives SBP_QR and false gives CARD, so this method never chooses CARD_SBP.
        // For example, isQrPayment = true yields SBP_QR, whose type is "sbp_qr", and false yields
        // CARD, whose type is "karta".
        val paymentMethodType = if (isQrPayment) PaymentMethodType.SBP_QR else PaymentMethodType.CARD

        // The enum constant itself, not its type string, is handed to the event.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickPaymentMethodOnSelectPaymentMethodScreen(
                paymentType = paymentMethodType,
            )
        )
    }

    /**
     * Нажатие кнопки оплатить на экрана подтверждения оплаты для перехода в шлюз банка
     */
    override fun onClickPayButtonOnPaymentConfirmationScreen() {
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickPayButtonOnPaymentConfirmationScreen
        )
    }

    /**
     * Показ попапа с оффером подключения унифицированной подписки
     */
    override fun onShowLockedContentOverlayForUnifiedSubscription(
        isUserAuthorized: Boolean,
        videoId: String,
        channelId: String,
        contentType: String
    ) {
        // The authorization flag and the three content values are forwarded as given; named
        // arguments keep each value bound to its field whatever the constructor order.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ShowLockedContentOverlayForUnifiedSubscription(
                isUserAuthorized = isUserAuthorized,
                videoId = videoId,
                channelId = channelId,
                contentType = contentType,
            )
        )
    }

    /**
     * Нажатие кнопки Оформить подписку на оверлее заблокированного контента
     */
    override fun onClickSubscribeButtonOnLockedContentOverlay(
        isUserAuthorized: Boolean,
        videoId: String,
        channelId: String,
        contentType: String,
        isUnionSubscription: Boolean
    ) {
        // Carries the same four values as the overlay show event plus isUnionSubscription.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickSubscribeButtonOnLockedContentOverlay(
                isUserAuthorized = isUserAuthorized,
                videoId = videoId,
                channelId = channelId,
                contentType = contentType,
                isUnionSubscription = isUnionSubscription,
            )
        )
    }

    /**
     * Показ кнопки отключения рекламы в плеере
     */
    override fun onShowDisableAdsButtonInPlayer(
        videoId: String,
        channelId: String,
        contentType: String
    ) {
        // Ads button events take no authorization flag, only the three content values.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ShowDisableAdsButtonInPlayer(
                videoId = videoId,
                channelId = channelId,
                contentType = contentType,
            )
        )
    }

    /**
     * Нажатие кнопки отключения рекламы в плеере
     */
    override fun onClickDisableAdsButtonInPlayer(
        videoId: String,
        channelId: String,
        contentType: String
    ) {
        // Uses the same three content fields as the show event for the ads button.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickDisableAdsButtonInPlayer(
                videoId = videoId,
                channelId = channelId,
                contentType = contentType,
            )
        )
    }

    /**
     * Тап на кнопку Управлять на карточке активной подписки
     */
    override fun onClickManageButtonOnActiveSubscriptionCard(name: String) {
        // Only the subscription name is sent for the manage tap.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickManageButtonOnActiveSubscriptionCard(
                name = name,
            )
        )
    }


    /**
     * Тап на кнопку Возобновить на карточке неактивной подписки
     */
    override fun onClickRenewButtonOnInactiveSubscriptionCard(name: String) {
        // Like the manage tap, only the subscription name is sent for the renew tap.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.ClickRenewButtonOnInactiveSubscriptionCard(
                name = name,
            )
        )
    }

    /**
     * Успешное возобновление подписки
     */
    override fun onSuccessSubscriptionRenewal(name: String) {
        // Name-only event; it is separate from onSuccessSubscription, so a renewal calls this
        // method instead.
        analyticsManager.trackEvent(
            SubscriptionPaymentNewAnalyticsEvent.SuccessSubscriptionRenewal(
                name = name,
            )
        )
    }
}
