/*
 * Builds the payment-variant view model directly from a recording router, a card repository whose
 * answer depends on one flag, a tracker proxy that answers null and a saved state. That state
 * marks the screen as opened from the player for product "RENRITEC". The single test first waits
 * for a successful load and checks the variant list. It then builds a failing model and waits for
 * that model's router call.
 */
package ru.renritec.tv.feature.choose.payment.variant

import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/** The payment variants opened from the player: the saved cards are loaded and QR payment offered after them; a failed load goes straight to QR payment. */
@RunWith(RobolectricTestRunner::class)
class ChoosePaymentVariantViewModelTest {

    private val card = PaymentCard("pm1", "#000000", "4242", "", "", isMain = true)
    /**
     * Both view models in the test share this list, and the router appends "qr <product>" or "card
     * <id>" to it.
     */
    private val opened = mutableListOf<String>()
    private val router = object : ChoosePaymentVariantRouter {
        override fun closeChoosePaymentVariant(isFromPlayer: Boolean) = Unit
        override fun onTermsClick(productCode: String) = Unit
        override fun toQrPayScreen(title: String, subtitle: String, productCode: String, tariffCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) { opened += "qr $productCode" }
        override fun toCardPayScreen(productCode: String, tariffCode: String, paymentMethodId: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) { opened += "card $paymentMethodId" }
    }

    /**
     * error selects the repository's answer: true gives isError with no cards, false gives the one
     * card. The cached list is always empty, so only getSavedCards feeds the state.
     */
    private fun viewModel(error: Boolean) = ChoosePaymentVariantViewModel(
        router,
        object : PaymentMethodsRepository {
            override suspend fun getSavedCards() = PaymentMethodResponse(isError = error, cards = if (error) persistentListOf() else persistentListOf(card))
            override suspend fun deleteCard(paymentMethodId: String) = false
            override fun getCachedSavedCards() = persistentListOf<PaymentCard>()
        },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionPaymentEventTracker::class.java)) { _, _, _ -> null } as SubscriptionPaymentEventTracker,
        SavedStateHandle(mapOf("IS_FROM_PLAYER" to true, "PRODUCT_CODE" to "RENRITEC")),
    )

    /**
     * Polls at most 100 times, and each unmet check idles the main looper and sleeps 20 ms. That
     * is about 2 s of waiting, after which it returns without failing, so the assertions that
     * follow decide the result.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }

    @Test
    fun savedCardsComeWithQrPaymentAndAFailureGoesToQr() {
        val loaded = viewModel(error = false)
        idleUntil { !loaded.state.value.isLoading }
        // The expected order is the card (last4 "4242", not QR) followed by one QR entry with an
        // empty last4.
        assertEquals(listOf("4242" to false, "" to true), loaded.state.value.paymentVariants.map { it.last4 to it.isQrPayment })

        viewModel(error = true)
        idleUntil { opened.isNotEmpty() }
        // The product code comes from the SavedStateHandle's PRODUCT_CODE. Because the list holds
        // only one entry, it also shows that the successful model opened nothing.
        assertEquals(listOf("qr RENRITEC"), opened)
    }
}
