/*
 * Runs PlaylistDownloadSubscriptionViewModel inside the real RtApp start under Robolectric and
 * checks what its button does for the product kids. The test adds to the global Koin graph two
 * routers that record each call as a string, plus a billing repository that returns two products.
 * It then builds the PaidSubscriptionsInteractor from that graph and declares it as well. The view
 * model gets the interactor and product code as fields, the button is clicked, and the test polls
 * until two calls are recorded or 10 seconds pass. The expected payment URL is assembled from the
 * host, theme and shop id read from the same graph.
 */
package ru.renritec.rutubecore.ui.fragment.playlist.subscription

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.thememode.ThemeModeDelegate

/**
 * The playlist download sheet's view model (no sheet in the tree creates it yet; the test sets its interactor and product as
 * the sheet would), over the app's start: its button signs the user in for the product and opens that product's payment page.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.rutubecore.ui.fragment.playlist.subscription.start"])
class PlaylistDownloadSubscriptionViewModelTest {

    /**
     * Products differ only by code. kids comes second in the list, so the expected calls show it
     * was picked by productCode, not by position.
     */
    private fun product(code: String) = PaidSubscriptionNew(
        code, "", code, "", "", false, "", "Subscribe", "", "", "", "", false, "", 0f, "", false, "299", "month",
    )

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theButtonSignsInForTheProductAndOpensItsPaymentPage() {
        // Returns the Koin that RtApp's onCreate already started; Robolectric creates the
        // application before the test runs.
        val koin = GlobalContext.get()
        val calls = mutableListOf<String>()
        // The interactor has no binder in the tree; its auth and subscriptions routers and the billing repository are
        // bound by left-out files: declared here, the interactor built from the start's other bindings.
        koin.declare<AuthRouter>(object : AuthRouter {
            override suspend fun toAuthorization(source: AuthRouter.AuthSource?, withSubmenu: Boolean, skipNotification: Boolean, requirePhoneBinding: Boolean): AuthRouter.AuthResult {
                // Records the auth source and the phone-binding flag. The expected string has the
                // purchase source carrying the product code, with phone binding required.
                calls += "auth:$source:$requirePhoneBinding"
                // Reports the user as authorized with a bound phone, which lets the flow go on to
                // payment.
                return AuthRouter.AuthResult.Result(isAuthorized = true, isPhoneBoundIfWasRequired = true)
            }
        })
        koin.declare<SubscriptionsRouter>(object : SubscriptionsRouter {
            override fun toHaveSubscriptionScreen(productCode: String, productName: String, linkedPhone: String?) { calls += "have:$productCode" }
            override fun toSubscriptionTurnedOffScreen(productCode: String, productName: String, billingPeriodExpired: String) = Unit
            override fun toPayment(url: String, productCode: String) { calls += "pay:$url:$productCode" }
            override fun toSubscriptionRecovered(productCode: String, productName: String, phoneNumber: String) = Unit
            override fun toSubscriptionConditionsScreen(imageUrl: String, titleText: String, descriptionText: String, learnMoreUrl: String,
                buttonText: String, productCode: String, bottomLabel: String?, entryPointDefinitionString: String?) { calls += "conditions:$productCode" }
        })
        // Only the product list is answered; any other repository call throws and the flow fails.
        koin.declare<PaidSubscriptionsRepository>(object : PaidSubscriptionsRepository {
            override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
            override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> =
                DataState.Success(persistentListOf(product("premium"), product("kids")))
            override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
            override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
        })
        // All nine constructor arguments are resolved by type from the graph; any missing binding
        // makes get() throw here.
        koin.declare(PaidSubscriptionsInteractor(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get()))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Scoped to the activity. Both fields are set after creation and before the click, as the
        // flow needs them.
        val viewModel = ViewModelProvider(activity)[PlaylistDownloadSubscriptionViewModel::class.java].apply {
            paidSubscriptionsInteractor = koin.get()
            productCode = "kids"
        }
        viewModel.onButtonClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Waits in 20 ms sleeps, idling the main looper for up to 50 ms each time, so work posted
        // back there can run until both calls are recorded.
        while (calls.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }

        val host = koin.get<RenritecHostProvider>().renritecHost
        // The theme parameter follows whatever night mode the delegate reports in this sandbox.
        val theme = if (koin.get<ThemeModeDelegate>().isNightMode) "dark" else "light"
        val shop = koin.get<CoreFeatureProvider>().shopIdPaymentWebView
        // Sign-in comes first and payment second. The payment URL is the host plus webview-premium
        // with productCode kids, the theme and the shop id, and it is passed with the kids code.
        assertEquals(listOf("auth:Purchase(productCode=kids):true", "pay:${host}webview-premium/?productCode=kids&theme=$theme&shop_id=$shop:kids"), calls)
    }
}
