/*
 * Drives QrPayViewModel directly, with a scripted back end whose status answers are taken in turn
 * from a queue. The router and the repository record what reaches them. The other dependencies are
 * real resource and popup providers plus two proxies whose methods return null. Each view model
 * gets tariff, product and video ids in its saved state, and init() is called as soon as it is
 * built. Tests then move the main looper's clock in whole seconds and check the view state and the
 * recorded calls at each step.
 */
package ru.renritec.tv.feature.payment.pay.qr.presentation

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
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.multiplatform.shared.payment.models.PayStatus
import ru.renritec.multiplatform.shared.payment.models.Status
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager
import ru.renritec.tv.feature.payment.pay.qr.navigation.QrPayRouter

/** Paying by QR: the payment's link is shown while it is pending, and only a paid payment goes on to the status check. */
@RunWith(RobolectricTestRunner::class)
class QrPayViewModelTest {

    /**
     * The router fills this list and the tests assert on it; it starts empty for each test
     * instance.
     */
    private val calls = mutableListOf<String>()
    private val app = RuntimeEnvironment.getApplication()

    /** The payments back end: a created payment answers its statuses in turn (the last one repeats). */
    private class Payments(private val created: Result<String>, vararg statuses: Status) : PaymentRepository {
        val requests = mutableListOf<String>()
        // Holds its own copy of the statuses; the view model's polls take answers from it.
        private val queue = ArrayDeque(statuses.toList())
        override suspend fun createAndGetPaymentId(tariffCode: String, paymentMethodId: String?, type: String, shopId: String): Result<String> {
            requests += "create:$tariffCode:$type:$shopId"
            return created
        }
        override suspend fun getPaymentStatus(paymentId: String): Result<PayStatus> {
            // With NEW, PENDING, PENDING, SUCCEEDED the first four queries return those four in
            // order, and every later query returns SUCCEEDED again. An empty list of statuses
            // would make first() throw NoSuchElementException.
            val status = if (queue.size > 1) queue.removeFirst() else queue.first()
            // The link ends with the payment id, so "p1" yields a link ending in "/qr/p1".
            return Result.success(PayStatus(status, "https://pay.example/qr/$paymentId"))
        }
    }

    /**
     * Status check entries keep only the product and video ids.
     */
    private val router = object : QrPayRouter {
        override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
            calls += "statusCheck:$productCode:$videoId"
        }
        override fun closeQrFragment() { calls += "closeQr" }
        override fun closeFullScreenFragment() { calls += "closeFullScreen" }
        override fun openTerms(startDestination: String, isFromSubscription: Boolean) { calls += "terms:$startDestination" }
    }

    /**
     * Creates a proxy for an interface T whose every method returns null. The type is inferred
     * from the constructor parameter it fills; a method returning a primitive would throw on that
     * null.
     */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val hosts = object : RenritecHostProvider {
        override val renritecHost = "http://127.0.0.1:8080/"
        override val renritecGoyaHost = renritecHost
        override val experimentsHost = renritecHost
        override val uploadHost = renritecHost
        override val hostWithApiPath = "${renritecHost}api/"
        @Deprecated("legacy") override fun toLegacyHostUrl(renritecHost: String) = renritecHost
    }

    private val popups = PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(app))

    /**
     * The saved state's keys are the ones the view model reads.
     */
    private fun viewModel(payments: PaymentRepository) = QrPayViewModel(
        router, PaymentManager("shop", "shop-dev", payments, hosts), ResourcesProvider.create(app), popups,
        silent(), silent(),
        SavedStateHandle(mapOf("arg_tariff_code" to "month", "arg_product_code" to "RENRITEC", "arg_video_id" to "v1")),
    ).also { it.init() }

    /**
     * Runs the main looper's tasks that fall due within the given number of seconds; zero runs
     * only those due now.
     */
    private fun runFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    @Test
    fun showsTheLinkWhilePendingAndGoesOnOnlyWhenPaid() {
        val payments = Payments(Result.success("p1"), Status.NEW, Status.PENDING, Status.PENDING, Status.SUCCEEDED)
        val viewModel = viewModel(payments)
        runFor(0)
        // Right after creation the link is still empty, and the first field of the state is true.
        assertEquals(QrPayViewModel.QrPayViewState(true, ""), viewModel.viewState.value)

        // Unpaid: the link is shown and the screen stays.
        runFor(2)
        // Two seconds later the status's link is in the state, and the first field is false.
        assertEquals(QrPayViewModel.QrPayViewState(false, "https://pay.example/qr/p1"), viewModel.viewState.value)
        // After four seconds the queue has only answered unpaid statuses, so no navigation has
        // happened yet.
        runFor(2)
        assertEquals(emptyList<String>(), calls)

        runFor(2)
        // By six seconds SUCCEEDED has come, and the router is called once.
        assertEquals(listOf("statusCheck:RENRITEC:v1"), calls)
        // The dev host pays into the dev shop.
        assertEquals(listOf("create:month:sbp:shop-dev"), payments.requests)
    }

    @Test
    fun aFailedPaymentIsShownAndTheScreenCloses() {
        // Creation fails, so the one queued status should never be asked for.
        viewModel(Payments(Result.failure(IllegalStateException("declined")), Status.NEW))
        // No clock movement is needed: the failure closes the full-screen flow among the tasks due
        // now.
        runFor(0)

        // The error popup is shown and the payment screen closes without a status check.
        assertEquals(listOf("closeFullScreen"), calls)
    }
}
