/*
 * Starts the app's start-up Koin graph with the promocode widget module, plus test definitions
 * that record opened links and count coupon requests, then resolves the widget's view model. A
 * signed-in user is simulated by writing an authorized-user entry to shared preferences before
 * Koin starts; the signed-out case writes nothing. After resolving, the main looper is idled for a
 * fixed number of rounds so the view model can finish loading. The tests then check the code
 * shown, the link opened on activation, and that no coupon request is made when signed out.
 */
package ru.renritec.main.feature.premierpromocodewidget

import android.content.Context
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.main.feature.premierpromocodewidget.data.PremierPromocodeDataSource
import ru.renritec.main.feature.premierpromocodewidget.data.model.PremierCouponResponse
import ru.renritec.main.feature.premierpromocodewidget.presentation.PremierPromocodeViewModel
import ru.renritec.multiplatform.navigation.LinkRouter
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The Premier promocode widget's view model, from the start's graph with the widget's module, shows the signed-in
 * user's coupon and opens Premier's activation link with it; a signed-out user gets no code and no coupon request.
 */
@RunWith(RobolectricTestRunner::class)
class PremierPromocodeFromStartTest {

    /**
     * Every URL passed to the link router, in order.
     */
    private val links = mutableListOf<String>()
    /**
     * Incremented on each coupon fetch, so the signed-out test can show none happened.
     */
    private var couponRequests = 0

    @After
    fun tearDown() {
        // Clears the global Koin context so the next test's startKoin can run.
        stopKoin()
    }

    private fun startViewModel(signedIn: Boolean): PremierPromocodeViewModel {
        val context = RuntimeEnvironment.getApplication()
        // Only the signed-in case writes the authorized user; the signed-out case relies on that
        // entry being absent.
        if (signedIn) {
            context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
                .putString("AUTHORIZED_USER", """{"userId":7,"token":"t7"}""").commit()
        }
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, premierPromocodeWidgetModule, module {
                // The executor targets a host under the reserved .invalid domain, which never
                // resolves; the coupon comes from the data source below.
                single { RtNetworkExecutor(context, Endpoint("api.example.invalid", "api/", SCHEME.HTTP)) }
                single<LinkRouter> {
                    object : LinkRouter {
                        override fun toLink(url: String, openInApp: Boolean, fallBackToBrowser: Boolean) { links += url }
                    }
                }
                // Replaces the coupon data source with one that always returns the code PRM-42 and
                // counts each call.
                single<PremierPromocodeDataSource> {
                    object : PremierPromocodeDataSource {
                        override suspend fun getPremierCoupon(): PremierCouponResponse {
                            couponRequests++
                            return PremierCouponResponse("PRM-42")
                        }
                    }
                }
            })
        }.koin
        val viewModel = koin.get<PremierPromocodeViewModel>()
        // A fixed 20 rounds of idling with 10 ms sleeps, about 200 ms, and no condition checked;
        // loading that takes longer fails the assertions.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return viewModel
    }

    @Test
    fun signedInUserGetsTheCouponAndItsActivationLink() {
        val viewModel = startViewModel(signedIn = true)

        // After loading, the fetched code is exposed as promoCode.
        assertEquals("PRM-42", viewModel.promoCode.value)
        viewModel.activatePromocode()
        // Activation opens exactly one link, with the code as the last path segment and activation
        // and campaign query parameters added.
        assertEquals(
            listOf("https://premier.one/me/code/PRM-42?activate=1&utm_source=campaign_cp&utm_medium=cp&utm_campaign=campaign"),
            links
        )
    }

    @Test
    fun signedOutUserGetsNoCodeAndNoRequest() {
        val viewModel = startViewModel(signedIn = false)

        // No code is shown without a signed-in user.
        assertNull(viewModel.promoCode.value)
        // The data source was never called.
        assertEquals(0, couponRequests)
    }
}
