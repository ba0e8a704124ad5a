/*
 * Tests the conditions popup's subscribe button. Every collaborator is either a small handwritten
 * fake or a proxy that throws on any call, so any call the flow was not expected to make fails the
 * test. Each fake appends a text entry to one shared events list: the tracker's click, the sign-in
 * request, the payment navigation and the close callback. The two tests differ only in whether the
 * signed-in user has a linked phone. They check the recorded events and the popup's message
 * resource.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions

import java.lang.reflect.Proxy
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.main.feature.paidsubscriptions.presentation.analytics.SubscriptionsTracker
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.thememode.ThemeModeDelegate

/** The conditions popup's rules: its payment message by sign-in state, and where its button goes. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionConditionsPopupViewModelTest {

    private val events = mutableListOf<String>()
    /**
     * The expected payment entry combines the host, the premium product code, a dark theme because
     * night mode is on, and shop id 7, followed by the product code.
     */
    private val payment = "payment https://host/webview-premium/?productCode=premium&theme=dark&shop_id=7 premium"

    /**
     * Only toPayment is implemented; any other router call throws through the proxy.
     */
    private val router = object : SubscriptionsRouter by unused<SubscriptionsRouter>() {
        override fun toPayment(url: String, productCode: String) { events += "payment $url $productCode" }
    }

    private fun viewModel(linkedPhone: String?): SubscriptionConditionsPopupViewModel {
        val authorization = object : AuthorizationManager by unused<AuthorizationManager>() {
            // Reading the authorization state throws, so the flow under test must not touch it.
            override val authorizationState: StateFlow<AuthorizationState> get() = error("unused")
            // The linked phone is the only input that differs between the tests.
            override val authorizedUser = MutableStateFlow(AuthorizedUser(1, "user", null, null, linkedPhone))
            // Reports logged in whatever the argument.
            override fun isLoggedIn(logRuPass: Boolean) = true
        }
        val hosts = object : RenritecHostProvider by unused<RenritecHostProvider>() { override val renritecHost = "https://host/" }
        val features = object : CoreFeatureProvider by unused<CoreFeatureProvider>() { override val shopIdPaymentWebView = 7 }
        // Night mode on is what puts the dark theme into the payment address.
        val theme = object : ThemeModeDelegate { override val isNightMode = true }
        // The sign-in binds a phone; the host's tariffs hold the unpaid offer.
        val signIn = object : AuthRouter {
            override suspend fun toAuthorization(
                source: AuthRouter.AuthSource?, withSubmenu: Boolean, skipNotification: Boolean, requirePhoneBinding: Boolean,
            ): AuthRouter.AuthResult {
                // Records the source and whether phone binding was requested.
                events += "sign-in $source $requirePhoneBinding"
                // Reports a successful sign-in with the phone bound, so the flow can go on to
                // payment.
                return AuthRouter.AuthResult.Result(isAuthorized = true, isPhoneBoundIfWasRequired = true)
            }
        }
        val tariffs = object : PaidSubscriptionsRepository by unused<PaidSubscriptionsRepository>() {
            // Returns one inactive premium offer for any product code.
            override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> =
                DataState.Success(persistentListOf(PaidSubscriptionNew(
                    productCode = "premium", productPictureUrl = "", name = "Premium", description = "", descriptionTv = "",
                    isActive = false, linksUserAgreement = "", buttonText = "", buttonSubstring = "", statusName = "",
                    statusNameFull = "", recoverPayInfo = "", cancel = false, billingPeriodExpired = "", nextPaymentValue = 0f,
                    endTime = "", recover = false, amount = "299", tariffCode = "month",
                )))
        }
        // A real interactor built from the same fakes, so the popup's calls through it reach the
        // same recorders.
        val interactor = PaidSubscriptionsInteractor(
            signIn, tariffs, unused(), authorization, router, unused(), hosts, theme, features,
        )
        val tracker = object : SubscriptionsTracker {
            override fun trackButtonClick(productCode: String, buttonText: String) { events += "click $productCode $buttonText" }
        }
        // The unconfined scope runs the view model's coroutines on the calling thread until their
        // first suspension.
        return SubscriptionConditionsPopupViewModel(
            router, tracker, theme, hosts, authorization, unused(), features, interactor, CoroutineScope(Dispatchers.Unconfined), unused(),
        )
    }

    private fun SubscriptionConditionsPopupViewModel.click(entryPoint: String) {
        // Keeps an uncancelled collector on messageResId, so the flow is being collected while the
        // click runs.
        messageResId.let { flow -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect {} } }
        onButtonClick("premium", "Subscribe", entryPoint) { events += "closed" }
        // Runs 100 rounds, about two seconds at most, idling the main looper and sleeping 20 ms. A
        // round does the work only while the close callback or a payment entry is still missing;
        // once both are recorded, the remaining rounds do nothing.
        repeat(100) { if ("closed" !in events || events.none { it.startsWith("payment") }) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
    }

    @Test
    fun aSignedInUserWithAPhoneGoesStraightToThePaymentPage() {
        val viewModel = viewModel(linkedPhone = "+70000000000")
        viewModel.click("PopupDeeplinkPremiumPurchase")

        // With a linked phone, no message is set.
        assertEquals(null, viewModel.messageResId.value)
        // Order is checked here: the click is tracked, then the payment page opens, then the popup
        // closes.
        assertEquals(listOf("click premium Subscribe", payment, "closed"), events)
    }

    @Test
    fun withoutABoundPhoneTheButtonAsksTheSignInToBindOneFirst() {
        val viewModel = viewModel(linkedPhone = null)
        viewModel.click("PopupDeeplinkPremiumPaymentFlow")

        // Without a linked phone, the popup shows the bind-phone message.
        assertEquals(R.string.payment_please_bind_phone_number, viewModel.messageResId.value)
        // Compared as a set, so neither the order of the four entries nor repeats are checked. The
        // sign-in entry shows the purchase source and that phone binding was required.
        assertEquals(
            setOf("click premium Subscribe", "sign-in Purchase(productCode=premium) true", payment, "closed"),
            events.toSet(),
        )
    }

    /**
     * A JDK dynamic proxy for the interface whose every method throws with the method's name.
     * Interface delegation with by then lets a fake override only the members a test needs.
     */
    private inline fun <reified T : Any> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("unused: ${method.name}")
        } as T
}
