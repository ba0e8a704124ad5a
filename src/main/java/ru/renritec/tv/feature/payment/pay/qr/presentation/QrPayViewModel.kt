/*
 * Runs the QR (SBP) payment screen. Navigation arguments are read once from SavedStateHandle when
 * the class is built. A host calls init, which registers the event handler and then starts payment
 * creation for the tariff. Payment events then drive the screen. A link event stops loading and
 * publishes the QR link. Success moves to the status check. Error or cancel shows a popup and
 * closes the full-screen fragment. The back action cancels the creation coroutine before closing.
 */
package ru.renritec.tv.feature.payment.pay.qr.presentation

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
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.common.popup.showSubscriptionMessageWithAnalytics
import ru.renritec.tv.feature.payment.pay.domain.PaymentTypes
import ru.renritec.tv.feature.payment.pay.domain.domain.PayEvent
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager
import ru.renritec.tv.feature.payment.pay.qr.navigation.QrPayRouter
import ru.renritec.uikit.R

class QrPayViewModel(
    private val router: QrPayRouter,
    private val qrManager: PaymentManager,
    private val resourceProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    private val performanceManager: PerformanceManager,
    savedStateHandler: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts as loading with an empty link and stays that way until a Link event arrives.
     */
    private val _viewState: MutableStateFlow<QrPayViewState> =
        MutableStateFlow(QrPayViewState.INITIAL)
    /**
     * Holds only the most recent job started by createQrLink, so the back action can cancel it.
     */
    private var pollingJob: Job? = null

    /**
     * Exposes a read-only view, so only this class can change the state.
     */
    val viewState: StateFlow<QrPayViewState>
        get() = _viewState.asStateFlow()

    /**
     * Writing replaces the whole state value. StateFlow emits nothing when the new value equals
     * the old one.
     */
    private var currentViewState
        get() = _viewState.value
        set(value) {
            _viewState.value = value
        }

    /**
     * A missing argument becomes an empty string or false, so lookups never see null.
     */
    private val tariffCode = savedStateHandler.get<String>(ARG_TARIFF_CODE) ?: ""
    private val productCode = savedStateHandler.get<String>(ARG_PRODUCT_CODE) ?: ""
    private val isFromPlayer = savedStateHandler.get<Boolean>(ARG_IS_FROM_PLAYER) ?: false
    private val isRecover = savedStateHandler.get<Boolean>(ARG_IS_RECOVER) ?: false
    private val videoId = savedStateHandler.get<String>(ARG_VIDEO_ID) ?: ""

    /**
     * Must be called explicitly. A second call would add another event handler and start another
     * payment.
     */
    fun init() {
        handleEvents(qrManager.payEventsFlow())
        createQrLink(tariffCode)
    }

    fun onFooterClick() {
        // Matching is case-sensitive. For example, "RENRITEC_START" gives "marketplace" and
        // "PREMIER_RENRITEC_START" gives "conditions_premier". An empty or unknown code falls
        // through to "terms".
        val termsStartDestination = when (productCode) {
            "RENRITEC",
            "RENRITEC_START",
                -> "marketplace"

            "PREMIER_RENRITEC_RALRATIX" -> "conditions_premier"
            "PREMIER_RENRITEC_START" -> "conditions_premier"
            else -> "terms"
        }

        // The true argument tells the terms screen it was opened from the subscription flow.
        router.openTerms(termsStartDestination, true)
    }

    fun onBackClick() {
        // The safe call does nothing if createQrLink never ran.
        pollingJob?.cancel()
        router.closeQrFragment()
    }

    fun setState(isLoading: Boolean, qrLink: String) {
        // Copying keeps any other state fields unchanged and publishes a new value.
        currentViewState = currentViewState.copy(isLoading = isLoading, qrLink = qrLink)
    }

    /**
     * Runs in viewModelScope, so the work also stops when the ViewModel is cleared.
     */
    fun createQrLink(tariffCode: String) {
        pollingJob = viewModelScope.launch {
            // Always requests the SBP payment type, whatever tariff is passed.
            qrManager.createAndStartTrackingPayment(tariffCode, PaymentTypes.SBP.type)
        }
    }

    private fun handleEvents(events: Flow<PayEvent>) {
        events.observe(viewModelScope) {
            when (it) {
                is PayEvent.Error, is PayEvent.Cancel -> {
                    val qrError = resourceProvider.getString(R.string.qr_error_notification)
                    popupNotificationManager.showSubscriptionMessageWithAnalytics(
                        qrError,
                        subscriptionPaymentEventTracker
                    )
                    // Closes the full-screen fragment, not only the QR fragment.
                    router.closeFullScreenFragment()
                }

                is PayEvent.Link -> setState(false, it.qrPayLink)
                is PayEvent.Success -> {
                    // videoId must be named because the defaulted isRecover parameter comes before
                    // it.
                    router.toStatusCheckScreen(productCode, isFromPlayer, videoId = videoId)
                }
            }
        }
    }

    /**
     * Uses the same trace key as stopQrGenerationMeasure, so callers must pair the two calls.
     */
    fun startQrGenerationMeasure() {
        performanceManager.startNewMeasure(PerformanceTraceKey.QrGenerationTV.QrPayScreen)
    }

    fun stopQrGenerationMeasure() {
        performanceManager.stopMeasure(PerformanceTraceKey.QrGenerationTV.QrPayScreen)
    }

    data class QrPayViewState(
        val isLoading: Boolean,
        val qrLink: String,
    ) {
        companion object {
            val INITIAL: QrPayViewState = QrPayViewState(true, "")
        }
    }

    /**
     * These keys must match the ones the navigation caller puts into the arguments.
     */
    companion object {
        private const val ARG_PRODUCT_CODE = "arg_product_code"
        private const val ARG_TARIFF_CODE = "arg_tariff_code"
        private const val ARG_IS_FROM_PLAYER = "arg_is_from_player"
        private const val ARG_IS_RECOVER = "arg_is_recover"
        private const val ARG_VIDEO_ID = "arg_video_id"
    }


}
