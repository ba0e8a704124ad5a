package ru.renritec.tv.feature.payment.pay.qr.presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.multiplatform.shared.payment.models.PayStatus
import ru.renritec.multiplatform.shared.payment.models.Status
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager
import ru.renritec.tv.feature.payment.pay.qr.navigation.QrPayRouter

/** The QR payment screen shows the tariff from its arguments, the product's terms in the footer and pays the created payment. */
@RunWith(RobolectricTestRunner::class)
class QrPayFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val created = mutableListOf<String>()

    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        // The payments back end: the payment stays pending, so the screen keeps showing its link.
        val payments = object : PaymentRepository {
            override suspend fun createAndGetPaymentId(tariffCode: String, paymentMethodId: String?, type: String, shopId: String): Result<String> {
                created += tariffCode
                return Result.success("p1")
            }
            override suspend fun getPaymentStatus(paymentId: String) = Result.success(PayStatus(Status.PENDING, "https://pay.example/qr/$paymentId"))
        }
        val hosts = object : RenritecHostProvider {
            override val renritecHost = "http://127.0.0.1:8080/"
            override val renritecGoyaHost = renritecHost
            override val experimentsHost = renritecHost
            override val hostWithApiPath = "${renritecHost}api/"
            @Deprecated("legacy") override fun toLegacyHostUrl(renritecHost: String) = renritecHost
        }
        val popups = PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(app))
        startKoin {
            modules(module {
                viewModel {
                    QrPayViewModel(silent<QrPayRouter>(), PaymentManager("shop", "shop-dev", payments, hosts),
                        ResourcesProvider.create(app), popups, silent(), silent(), get())
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheTariffAndTheTermsAndCreatesThePayment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QrPayFragment().apply {
            arguments = bundleOf("arg_title" to "Month", "arg_subtitle" to "299 a month",
                "arg_product_code" to "RENRITEC", "arg_tariff_code" to "month")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The link comes with the first status check, two seconds after the payment is created.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        val texts = ComposeSemantics.texts(activity)
        assertTrue(texts.toString(), "Month" in texts && "299 a month" in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith(TermsName.RENRITEC.value) })
        assertEquals(listOf("month"), created)
    }
}
