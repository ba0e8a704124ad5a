/*
 * Builds the card payment view model by hand, with no dependency graph, and drives one payment
 * through it. A fake repository and a fake router write into one shared list. The view model's
 * dependencies are a PaymentManager over that repository, the real resource and popup providers,
 * and a tracker proxy that does nothing. The saved state is built from the arguments of a fragment
 * made by createCardPayFragment. One click and five seconds of the main looper's clock must leave
 * exactly a payment creation followed by a status check in the list.
 */
package ru.renritec.tv.feature.payment.pay.card.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.multiplatform.shared.payment.models.PayStatus
import ru.renritec.multiplatform.shared.payment.models.Status
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.pay.card.navigation.CardPayRouter
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager

/** The card payment screen as the Router creates it: its view model pays the screen's tariff with its card and goes on to the status check. */
@RunWith(RobolectricTestRunner::class)
class CardPayFragmentTest {

    /**
     * The repository and the router both append here, so one assertion checks the order of payment
     * creation and navigation.
     */
    private val calls = mutableListOf<String>()

    /**
     * Every creation succeeds with id "p1", and every status query answers SUCCEEDED, so the first
     * poll already finds the payment paid.
     */
    private val payments = object : PaymentRepository {
        override suspend fun createAndGetPaymentId(tariffCode: String, paymentMethodId: String?, type: String, shopId: String): Result<String> {
            calls += "create:$tariffCode:$paymentMethodId:$type"
            return Result.success("p1")
        }
        override suspend fun getPaymentStatus(paymentId: String) = Result.success(PayStatus(Status.SUCCEEDED, ""))
    }

    /**
     * Each navigation is recorded with all of its arguments, so a wrong flag or video id shows up
     * in the assertion.
     */
    private val router = object : CardPayRouter {
        override fun backFromCardPayScreen() { calls += "back" }
        override fun closeFullScreenFragment() { calls += "close" }
        override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
            calls += "statusCheck:$productCode:$isFromPlayer:$isRecover:$videoId"
        }
    }

    /**
     * All hosts share one base URL, and hostWithApiPath appends "api/" to it; PaymentManager gets
     * these hosts together with its two shop ids.
     */
    private val hosts = object : RenritecHostProvider {
        override val renritecHost = "http://127.0.0.1:8080/"
        override val renritecGoyaHost = renritecHost
        override val experimentsHost = renritecHost
        override val uploadHost = renritecHost
        override val hostWithApiPath = "${renritecHost}api/"
        @Deprecated("legacy") override fun toLegacyHostUrl(renritecHost: String) = renritecHost
    }

    @Test
    fun paysTheTariffWithTheCardAndGoesOnToTheStatusCheck() {
        val app = RuntimeEnvironment.getApplication()
        // The arguments are product "RENRITEC", card "card-7", tariff "month", isFromPlayer true,
        // isRecover false and video "v1". The assertion expects card-7 to reach the repository as
        // the payment method.
        val fragment = createCardPayFragment("RENRITEC", "card-7", "month", isFromPlayer = true, isRecover = false, videoId = "v1")
        // The screen's view model gets the fragment's arguments as its saved state.
        val viewModel = CardPayViewModel(
            router, PaymentManager("shop", "shop-dev", payments, hosts), ResourcesProvider.create(app),
            PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(app)),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionPaymentEventTracker::class.java)) { _, _, _ -> null }
                as SubscriptionPaymentEventTracker,
            SavedStateHandle.createHandle(null, fragment.arguments),
        )

        viewModel.onContinueClick()
        // This advances the looper's clock by five seconds without real waiting, and runs every
        // task posted or delayed within that span.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

        // The call is created with type bank_card and then routed once to the status check with
        // isFromPlayer true; neither back nor close happens.
        assertEquals(listOf("create:month:card-7:bank_card", "statusCheck:RENRITEC:true:false:v1"), calls)
    }
}
