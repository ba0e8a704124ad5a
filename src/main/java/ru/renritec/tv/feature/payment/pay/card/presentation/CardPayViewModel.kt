/*
 * Drives the card payment confirmation screen by reading its arguments from the saved state and
 * relaying payment events from the payment manager into navigation. Observation of those events
 * starts at construction, so results from a payment started later by onContinueClick are already
 * being watched. The screen's mode is exposed as a StateFlow that begins at payment selection and
 * becomes polling once payment creation is launched. On success the saved arguments are forwarded
 * to the status check screen, while a cancel or error shows a popup and leaves the screen.
 */
package ru.renritec.tv.feature.payment.pay.card.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.common.popup.showSubscriptionMessageWithAnalytics
import ru.renritec.tv.feature.payment.pay.card.navigation.CardPayRouter
import ru.renritec.tv.feature.payment.pay.domain.PaymentTypes
import ru.renritec.tv.feature.payment.pay.domain.domain.PayEvent
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager
import ru.renritec.uikit.R

class CardPayViewModel(
    private val router: CardPayRouter,
    private val qrManager: PaymentManager,
    private val resourceProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    savedStateHandler: SavedStateHandle
) : ViewModel(), DefaultLifecycleObserver {

    private val _viewState = MutableStateFlow(CardPayState.PAYMENT_SELECTION)

    /**
     * Each missing argument falls back to an empty string or false instead of failing.
     */
    private val productCode: String =
        savedStateHandler["arg_product_code"] ?: ""
    private val tariffCode: String =
        savedStateHandler["arg_tariff_code"] ?: ""
    private val paymentMethodId: String =
        savedStateHandler["paymentMethodId"] ?: ""
    private val isFromPlayer: Boolean =
        savedStateHandler["arg_is_from_player"] ?: false
    private val isRecover: Boolean =
        savedStateHandler["arg_is_recover"] ?: false
    private val videoId: String =
        savedStateHandler["arg_video_id"] ?: ""

    /**
     * The collection is tied to viewModelScope, so it lives only as long as this view model.
     */
    init {
        handleEvents(qrManager.payEventsFlow())
    }

    fun setViewState(state: CardPayState) {
        _viewState.value = state
    }

    fun getViewState(): StateFlow<CardPayState> = _viewState.asStateFlow()

    /**
     * Polling is set right after launching creation, without waiting for the returned job to
     * finish.
     */
    fun onContinueClick() {
        subscriptionPaymentEventTracker.onClickPayButtonOnPaymentConfirmationScreen()
        createPayment(tariffCode, PaymentTypes.CARD.type, paymentMethodId)
        setViewState(CardPayState.POLLING)
    }

    fun onBackClick() {
        router.backFromCardPayScreen()
    }

    /**
     * The tariff code, not the product code, goes to the manager; the product code is only
     * forwarded on success.
     */
    fun createPayment(tariffCode: String, type: String, paymentMethodId: String): Job =
        viewModelScope.launch {
            qrManager.createAndStartTrackingPayment(tariffCode, type, paymentMethodId)
        }

    /**
     * Обработка платежных событий
     */
    fun handleEvents(events: Flow<PayEvent>) {
        // Link events need no action here; only terminal outcomes change navigation.
        events.observe(viewModelScope) {
            when (it) {
                is PayEvent.Success ->
                    router.toStatusCheckScreen(productCode, isFromPlayer, isRecover, videoId)

                is PayEvent.Cancel,
                is PayEvent.Error -> with(resourceProvider) {
                    // Cancel and error are handled alike: the same notification, then an exit
                    // chosen by where the flow began.
                    this.getString(R.string.qr_error_notification)
                        .let {
                            popupNotificationManager.showSubscriptionMessageWithAnalytics(
                                it,
                                subscriptionPaymentEventTracker
                            )
                        }
                    // Opened from the player, it goes back one step; otherwise the whole
                    // full-screen fragment is closed.
                    if (isFromPlayer) router.backFromCardPayScreen() else router.closeFullScreenFragment()
                }

                is PayEvent.Link -> Unit
            }
        }
    }

    enum class CardPayState {
        POLLING,
        PAYMENT_SELECTION
    }

    companion object
}
