/*
 * Drives the payment-variant screen: it reads navigation arguments from the saved state, loads
 * saved payment cards on creation and forwards choices to the router. When opened from the player
 * it fetches cards on the IO dispatcher and switches to QR payment on error; otherwise it reads
 * the cached cards. In both cases a non-empty list gets a QR entry appended and the state leaves
 * loading. A choice is reported to the tracker before navigation.
 */
package ru.renritec.tv.feature.choose.payment.variant

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

internal class ChoosePaymentVariantViewModel(
    private val router: ChoosePaymentVariantRouter,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
    savedStateHandler: SavedStateHandle
) : ViewModel() {

    /**
     * Missing arguments default to empty strings or false and do not fail.
     */
    val productCode: String = savedStateHandler["PRODUCT_CODE"] ?: ""
    val tariffCode: String = savedStateHandler["TARIFF_CODE"] ?: ""
    val isFromPlayer: Boolean = savedStateHandler["IS_FROM_PLAYER"] ?: false
    val videoId: String = savedStateHandler["VIDEO_ID"] ?: ""
    val title: String = savedStateHandler["QR_TITLE"] ?: ""
    val subtitle: String = savedStateHandler["QR_PAY_SUBTITLE"] ?: ""

    private val _viewState: MutableStateFlow<ChoosePaymentVariantState> =
        MutableStateFlow(ChoosePaymentVariantState.INITIAL)
    val state = _viewState.asStateFlow()

    fun closeChoosePaymentVariant(isFromPlayer: Boolean) {
        router.closeChoosePaymentVariant(isFromPlayer)
    }

    fun onPaymentVariantChose(
        isFromPlayer: Boolean,
        isQrPayment: Boolean,
        title: String,
        subtitle: String,
        productCode: String,
        tariffCode: String,
        paymentMethodId: String,
        videoId: String
    ) {
        // The tracker is told the chosen kind before either route is taken.
        subscriptionPaymentEventTracker.onClickPaymentMethodOnSelectPaymentMethodScreen(isQrPayment)
        // Both branches pass false for isRecover. Title and subtitle go only to the QR screen, and
        // paymentMethodId goes only to the card screen.
        if (isQrPayment) {
            router.toQrPayScreen(
                title, subtitle, productCode, tariffCode,
                isFromPlayer,
                false,
                videoId
            )
        } else {
            router.toCardPayScreen(
                productCode,
                tariffCode,
                paymentMethodId,
                isFromPlayer,
                false,
                videoId
            )
        }
    }

    fun onLinkClick(productCode: String) {
        // Product codes map to a terms document code: PREMIER_RENRITEC_START opens
        // conditions_premier, and any unlisted code opens terms.
        when (productCode) {
            "RENRITEC", "RENRITEC_START" -> router.onTermsClick("marketplace")
            "PREMIER_RENRITEC_START", "PREMIER_RENRITEC_RALRATIX" -> router.onTermsClick("conditions_premier")
            else -> router.onTermsClick("terms")
        }
    }

    /**
     * The isFromPlayer argument chooses between fetching saved cards and reading the cached ones.
     */
    init {
        if (isFromPlayer) {
            getPaymentVariants()
        } else {
            getCashedPaymentVariants()
        }
    }

    private fun getPaymentVariants() {
        showLoader()
        viewModelScope.launch(Dispatchers.IO) {
            val response = paymentMethodsRepository.getSavedCards()
            val list = response.cards.toMutableList()
            // On error the screen moves to QR payment, and the state is left in loading.
            if (response.isError) {
                router.toQrPayScreen(title, subtitle, productCode, tariffCode, isFromPlayer, false, videoId)
                return@launch
            }

            // Saved cards are offered together with the QR payment option
            if (list.isNotEmpty()) {
                list.add(PaymentCard.getQrItem())
            }
            _viewState.update {
                it.copy(
                    isLoading = false,
                    paymentVariants = list.toImmutableList()
                )
            }
        }
    }

    /**
     * No loader call is made here, because the initial state is already loading.
     */
    private fun getCashedPaymentVariants() {
        viewModelScope.launch {
            val list = paymentMethodsRepository.getCachedSavedCards().toMutableList()

            // An empty list stays empty, so the QR entry never appears on its own.
            if (list.isNotEmpty()) {
                list.add(PaymentCard.getQrItem())
            }
            _viewState.update {
                it.copy(
                    isLoading = false,
                    paymentVariants = list.toImmutableList()
                )
            }
        }
    }

    /**
     * It is only ever called with the default of true here.
     */
    private fun showLoader(show: Boolean = true) {
        _viewState.update {
            it.copy(isLoading = show)
        }
    }
}
