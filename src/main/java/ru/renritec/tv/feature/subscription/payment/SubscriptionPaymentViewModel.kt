/*
 * Drives the purchase flow shown over locked content: it tracks when the overlay appears and when
 * subscribe is clicked, then sends a logged-in user straight to the first payment screen and
 * everyone else to login first. Both routes receive handleSubscriptionPaymentMethod as a callback,
 * and the login route also gets hasActiveSubscription. The payment step finds the promoted
 * subscription for the product code, fetches saved cards and picks an error screen, QR payment or
 * a payment-variant chooser. The video id stored by onScreenShown is forwarded to those screens;
 * if onScreenShown has not run, an empty string is sent instead.
 */
package ru.renritec.tv.feature.subscription.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.common.popup.showSubscriptionMessageWithAnalytics
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter
import ru.renritec.tv.feature.subscriptionpayment.R

class SubscriptionPaymentViewModel(
    private val subscriptionPaymentRouter: SubscriptionPaymentRouter,
    private val paidSubscriptionsRouter: PaidSubscriptionsRouter,
    private val authManager: AuthorizationManager,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paidSubscriptionsRepository: PaidSubscriptionsRepository,
    private val resourceProvider: ResourcesProvider,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    private val promotedSubscriptionHolder: PromotedSubscriptionHolder,
    private val popupNotificationManager: PopupNotificationManager
) : ViewModel() {

    /**
     * Rewritten on every hasActiveSubscription call with the latest successful list, or null when
     * the repository result is not a success; nothing else reads it.
     */
    private var cachedPaidSubscriptions: ImmutableList<PaidSubscriptionNew>? = null
    /**
     * Read by handleSubscriptionPaymentMethod when routing to the payment screens, with an empty
     * string used while it is still null.
     */
    private var cachedVideoId: String? = null

    fun onBackClick() {
        subscriptionPaymentRouter.toPreviousScreen()
    }

    fun onScreenShown(channelId: String, videoId: String, contentType: String) {
        cachedVideoId = videoId
        // The login check and tracking run on the IO dispatcher inside viewModelScope, so this
        // returns at once and the work is cancelled if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionPaymentEventTracker.onShowLockedContentOverlayForUnifiedSubscription(
                isUserAuthorized = authManager.isLoggedIn(),
                videoId = videoId,
                channelId = channelId,
                contentType = contentType
            )
        }
    }

    fun onSubscribe(
        productCode: String?,
        channelId: String?,
        videoId: String?,
        contentType: String?,
        source: SubscriptionSource,
    ) {
        // Analytics go out before any routing, for both logged-in and anonymous users.
        sendAnalytics(
            channelId = channelId,
            videoId = videoId,
            contentType = contentType,
            productCode = productCode
        )

        val isLoggedIn = authManager.isLoggedIn()
        if (isLoggedIn) {
            subscriptionPaymentRouter.toFirstPaymentScreen(
                productCode = productCode,
                source = source,
                handleSubscriptionPaymentMethodCallback = ::handleSubscriptionPaymentMethod
            )
        } else {
            val loginTitle =
                resourceProvider.getString(R.string.subscription_payment_login_to_buy)
            // Besides the payment callback, the auth route gets a localized login prompt title and
            // the active-subscription check.
            subscriptionPaymentRouter.fromSubscriptionToAuth(
                title = loginTitle,
                productCode = productCode,
                videoId = videoId,
                source = source,
                hasActiveSubscriptionCallback = ::hasActiveSubscription,
                handleSubscriptionPaymentMethodCallback = ::handleSubscriptionPaymentMethod
            )
        }
    }

    fun sendAnalytics(
        channelId: String?,
        videoId: String?,
        contentType: String?,
        productCode: String?,
    ) {
        // The click is tracked only when a channel id is present; a missing video id or content
        // type is sent as an empty string, and isUnionSubscription is true whenever any product
        // code is given.
        if (channelId != null) {
            subscriptionPaymentEventTracker.onClickSubscribeButtonOnLockedContentOverlay(
                isUserAuthorized = authManager.isLoggedIn(),
                videoId = videoId ?: "",
                channelId = channelId,
                contentType = contentType ?: "",
                isUnionSubscription = productCode != null
            )
        }
    }

    /**
     * Проверяет, есть ли у пользователя активная подписка: для рекламы — любая,
     * для опций воспроизведения — подписка с данным productCode.
     */
    suspend fun hasActiveSubscription(
        productCode: String?,
        source: SubscriptionSource
    ): Boolean {
        // The list is fetched afresh on each call on the IO dispatcher; the earlier cached value
        // is never reused.
        return withContext(Dispatchers.IO) {
            val subscriptions = paidSubscriptionsRepository.getSubscriptionsNew()
            // An error or any other non-success result sets the cache to null, which makes both
            // branches below return false.
            cachedPaidSubscriptions =
                (subscriptions as? DataState.Success<ImmutableList<PaidSubscriptionNew>>)?.payload
            when (source) {
                SubscriptionSource.ADVERTISEMENT -> {
                    cachedPaidSubscriptions?.any { it.isActive } ?: false
                }
                SubscriptionSource.PLAY_OPTIONS -> {
                    // Only the first subscription with a matching code counts: with A inactive and
                    // B active, code "B" gives true, "A" gives false, and an unknown or null code
                    // that matches nothing gives false.
                    cachedPaidSubscriptions?.firstOrNull { it.productCode == productCode }
                        ?.isActive ?: false
                }
            }
        }
    }

    suspend fun handleSubscriptionPaymentMethod(
        productCode: String?,
        source: SubscriptionSource
    ) {
        // ищем соответствующую версию подписки по коду продукта
        val selectedSubscription = promotedSubscriptionHolder.findPromotedSubscription(
            productCode = productCode,
            source = source
        )

        // Without a matching promoted subscription a failure popup is shown, the loading state for
        // this source is closed, and no payment methods are requested.
        if (selectedSubscription == null) {
            showSubscriptionError()
            subscriptionPaymentRouter.closeLoadingFromSubscriptionsOnError(
                source = source
            )
            return
        }

        val paymentMethodsResponse = getPaymentMethods()
        // An error response wins; otherwise zero saved cards leads to QR payment only, and one or
        // more cards leads to the chooser screen.
        if (paymentMethodsResponse.isError) {
            subscriptionPaymentRouter.toGeneralErrorWithBackNavigationSupport()
        } else if (paymentMethodsResponse.cards.isEmpty()) {
            paidSubscriptionsRouter.toQrPayScreen(
                selectedSubscription.name,
                selectedSubscription.description,
                selectedSubscription.productCode,
                selectedSubscription.tariffCode,
                true,
                false,
                cachedVideoId ?: ""
            )
        } else {
            // The chooser shows descriptionTv as its subtitle and passes the plain description for
            // its QR option.
            paidSubscriptionsRouter.toChoosePaymentVariantScreen(
                qrTitle = selectedSubscription.name,
                subtitle = selectedSubscription.descriptionTv,
                qrPaySubtitle = selectedSubscription.description,
                productCode = selectedSubscription.productCode,
                tariffCode = selectedSubscription.tariffCode,
                isFromPlayer = true,
                videoId = cachedVideoId ?: ""
            )
        }
    }

    /**
     * The failure text goes through an extension that also receives the event tracker, so the
     * popup is reported to analytics.
     */
    private fun showSubscriptionError() {
        popupNotificationManager.showSubscriptionMessageWithAnalytics(
            text = resourceProvider.getString(R.string.subscription_payment_failed_popup),
            tracker = subscriptionPaymentEventTracker
        )
    }

    /**
     * Saved cards are fetched on the IO dispatcher, so a caller on the main thread suspends
     * instead of blocking.
     */
    suspend fun getPaymentMethods(): PaymentMethodResponse =
        withContext(Dispatchers.IO) {
            paymentMethodsRepository.getSavedCards()
        }
}
