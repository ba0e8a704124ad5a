/*
 * Drives the payment-variant fragment under Robolectric, backed by a Koin graph that builds its
 * view model from a recording router, a card repository and a tracker that does nothing. setUp
 * starts Koin before each test and tearDown stops it, so the fragment can resolve its view model
 * only between those two calls. The test attaches the fragment and reads the rendered texts
 * through ComposeSemantics. It then clicks the QR option by its string resource and checks the
 * exact router call left in calls.
 */
package ru.renritec.tv.feature.choose.payment.variant

import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse
import ru.renritec.player.tv.tempui.createPaymentMethodsFragment
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.cards.R

/** The payment-variant choice as the Router opens it: the saved cards and QR payment, and QR goes on with the tariff. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.tv.feature.choose.payment.variant"])
class ChoosePaymentVariantFragmentTest {

    /**
     * Each router navigation appends one string here, and the assertion compares the whole list,
     * so an extra or a missing navigation fails the test.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        // This is the only card data in the graph, and its last4 "4242" is what the screen must
        // show.
        val card = PaymentCard("pm-1", "#000000", "4242", "", "", isMain = true)
        val repository = object : PaymentMethodsRepository {
            // getSavedCards throws, so the card the test finds on screen can come only from the
            // cached list below.
            override suspend fun getSavedCards(): PaymentMethodResponse = throw UnsupportedOperationException()
            override suspend fun deleteCard(paymentMethodId: String) = false
            override fun getCachedSavedCards(): ImmutableList<PaymentCard> = persistentListOf(card)
        }
        val router = object : ChoosePaymentVariantRouter {
            override fun closeChoosePaymentVariant(isFromPlayer: Boolean) = Unit
            override fun onTermsClick(productCode: String) = Unit
            // Records every argument in order, colon-separated, so one assertion checks the title,
            // subtitle, both codes, both flags and the video id.
            override fun toQrPayScreen(
                title: String, subtitle: String, productCode: String,
                tariffCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String
            ) { calls += "qr:$title:$subtitle:$productCode:$tariffCode:$isFromPlayer:$isRecover:$videoId" }
            override fun toCardPayScreen(
                productCode: String, tariffCode: String, paymentMethodId: String,
                isFromPlayer: Boolean, isRecover: Boolean, videoId: String
            ) { calls += "card:$paymentMethodId" }
        }
        // The dynamic proxy answers every tracker call with null, so analytics calls return
        // without recording anything.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionPaymentEventTracker::class.java)) { _, _, _ -> null }
            as SubscriptionPaymentEventTracker
        // factory builds a new view model per request, and get() resolves the fourth constructor
        // argument, the SavedStateHandle, from Koin.
        startKoin { modules(module { factory { ChoosePaymentVariantViewModel(router, repository, tracker, get()) } }) }
    }

    /**
     * Koin's global context has to be stopped after each test, because startKoin in the next setUp
     * fails while a context is still running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSavedCardsAndPaysTheTariffByQr() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The expected QR string shows "Premium" as title, "Scan the code" as subtitle, "RENRITEC"
        // and "month" as product and tariff codes, and "v1" as video id; "Month" does not appear
        // in it.
        val fragment = createPaymentMethodsFragment("Premium", "Month", "Scan the code", "RENRITEC", "month", false, "v1")
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the tasks that the attachment posted to the main looper before the texts are read.
        ShadowLooper.idleMainLooper()

        val texts = ComposeSemantics.texts(activity)
        assertTrue(texts.toString(), "Premium" in texts)
        // This is a substring match, so any text that contains 4242 passes.
        assertTrue(texts.toString(), texts.any { "4242" in it })

        // The QR option is found through the string resource, so the test follows whatever text
        // the fragment shows for it.
        ComposeSemantics.click(activity, activity.getString(R.string.qr_payment_method))
        ShadowLooper.idleMainLooper()
        // A single entry proves the click reached only the QR screen and never the card payment.
        assertEquals(listOf("qr:Premium:Scan the code:RENRITEC:month:false:false:v1"), calls)
    }
}
