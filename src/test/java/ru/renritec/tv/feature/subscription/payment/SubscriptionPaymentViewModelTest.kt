/*
 * Checks SubscriptionPaymentViewModel's routing with hand-built collaborators: an in-file router
 * that captures the callbacks, and java.lang.reflect proxies that answer by method name.
 * Navigation and popups go into `opened`. The test then calls the captured callbacks directly,
 * standing in for what sign-in would do after success. A second view model, with a signed-in user,
 * checks the direct path.
 */
package ru.renritec.tv.feature.subscription.payment

import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter
import ru.renritec.tv.feature.subscriptionpayment.R

/**
 * The TV subscription offer: a guest's subscribe goes to sign-in with the subscription check and the
 * payment flow, which opens QR payment for the offered subscription when no card is saved; a product
 * no subscription offers shows the failure popup and closes the loading screen; a signed-in user goes
 * straight to the first payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPaymentViewModelTest {

    /**
     * Ordered log of every navigation and popup. The assertions read its single, last or last two
     * entries.
     */
    private val opened = mutableListOf<String>()
    /**
     * Filled only by fromSubscriptionToAuth. It stays null until a guest subscribes, so `!!` fails
     * if the guest path wasn't taken.
     */
    private var hasActive: (suspend (String?, SubscriptionSource) -> Boolean)? = null
    private var payment: (suspend (String?, SubscriptionSource) -> Unit)? = null

    /**
     * Records the auth title and product, or the first-screen product and source. toPreviousScreen
     * records nothing.
     */
    private val router = object : SubscriptionPaymentRouter {
        override fun fromSubscriptionToAuth(
            title: String, productCode: String?, videoId: String?, source: SubscriptionSource,
            hasActiveSubscriptionCallback: suspend (String?, SubscriptionSource) -> Boolean,
            handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> Unit,
        ) {
            opened += "auth $title $productCode"
            hasActive = hasActiveSubscriptionCallback
            payment = handleSubscriptionPaymentMethodCallback
        }
        override fun toFirstPaymentScreen(productCode: String?, source: SubscriptionSource, handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> Unit) {
            opened += "first $productCode $source"
        }
        override fun toPreviousScreen() = Unit
        override fun toGeneralErrorWithBackNavigationSupport() { opened += "error" }
        override fun closeLoadingFromSubscriptionsOnError(source: SubscriptionSource) { opened += "close loading $source" }
    }

    /**
     * Builds a dynamic proxy for interface T that passes each call's method name and arguments to
     * `answer`. A call without arguments gets an empty array, and whatever `answer` returns
     * becomes the method's result.
     */
    private inline fun <reified T> recorder(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    /**
     * Its "Renritec+", "All films" and last argument "T1" show up as the title, subtitle and
     * tariff in the expected QR route.
     */
    private val subscription = PaidSubscriptionNew(
        "RENRITEC", "", "Renritec+", "All films", "All films on TV", false, "", "", "", "", "", "", false, "", 0f, "", false, "299", "T1",
    )

    /**
     * `loggedIn` only changes the proxy's isLoggedIn answer, and all other collaborators are the
     * same for both view models. The payment-router proxy logs the method name plus up to seven
     * arguments, space-joined.
     */
    private fun viewModel(loggedIn: Boolean) = SubscriptionPaymentViewModel(
        router,
        recorder<PaidSubscriptionsRouter> { name, args -> opened += "$name ${args.take(7).joinToString(" ")}"; Unit },
        recorder<AuthorizationManager> { name, _ -> if (name == "isLoggedIn") loggedIn else null },
        object : PaymentMethodsRepository {
            override suspend fun getSavedCards() = PaymentMethodResponse(isError = false, cards = persistentListOf())
            override suspend fun deleteCard(paymentMethodId: String) = false
            override fun getCachedSavedCards() = persistentListOf<PaymentCard>()
        },
        recorder<PaidSubscriptionsRepository> { name, _ -> if (name == "getSubscriptionsNew") DataState.Success(persistentListOf(subscription)) else null },
        recorder<ResourcesProvider> { _, args -> "string ${args[0]}".takeIf { args[0] == R.string.subscription_payment_login_to_buy } ?: "failed" },
        recorder<SubscriptionPaymentEventTracker> { _, _ -> Unit },
        PromotedSubscriptionHolder(recorder { name, _ -> if (name == "getSubscriptionsNew") DataState.Success(persistentListOf(subscription)) else null }),
        recorder<PopupNotificationManager> { name, args -> opened += "$name ${args[0]}"; Unit },
    )

    /**
     * runBlocking lets the test call the suspend callbacks directly.
     */
    @Test
    fun aGuestSignsInThenPaysByQrAndAnUnknownProductFails() = runBlocking {
        val model = viewModel(loggedIn = false)
        model.onScreenShown("ch1", "v1", "video")
        model.onSubscribe("RENRITEC", "ch1", "v1", "video", SubscriptionSource.PLAY_OPTIONS)
        // A guest's subscribe must open sign-in once and nothing else. The title is the resolved
        // login-to-buy string and the product is RENRITEC.
        assertEquals("auth string ${R.string.subscription_payment_login_to_buy} RENRITEC", opened.single())

        // Calls the captured active-subscription check, as sign-in would, and expects no active
        // subscription.
        assertFalse(hasActive!!("RENRITEC", SubscriptionSource.PLAY_OPTIONS))
        // No saved cards, so the payment handler opens QR payment: title Renritec+, subtitle All
        // films, product RENRITEC, tariff T1, player true, recover false, video v1.
        payment!!("RENRITEC", SubscriptionSource.PLAY_OPTIONS)
        assertEquals("toQrPayScreen Renritec+ All films RENRITEC T1 true false v1", opened.last())

        // No offered subscription has the product code "OTHER", so the handler shows the "failed"
        // popup and closes loading for the same source, in that order.
        payment!!("OTHER", SubscriptionSource.PLAY_OPTIONS)
        assertEquals(listOf("showAlertNotification failed", "close loading PLAY_OPTIONS"), opened.takeLast(2))

        // A signed-in user skips sign-in and opens the first payment screen with the product and
        // source unchanged.
        viewModel(loggedIn = true).onSubscribe("RENRITEC", "ch1", "v1", "video", SubscriptionSource.PLAY_OPTIONS)
        assertEquals("first RENRITEC PLAY_OPTIONS", opened.last())
    }
}
