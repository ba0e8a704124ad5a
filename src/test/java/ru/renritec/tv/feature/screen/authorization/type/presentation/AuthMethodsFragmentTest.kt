/*
 * Attaches AuthMethodsFragment to a Robolectric FragmentActivity, with Koin supplying a router and
 * events handler that log to calls and a version provider returning "1.24.3". AuthMethodsViewModel
 * is built by constructor injection from those singles. The test checks the visible labels and the
 * shortened version, then clicks each choice and asserts the combined order of analytics and
 * navigation.
 */
package ru.renritec.tv.feature.screen.authorization.type.presentation

import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.tv.feature.screen.authorization.type.analytics.AuthMethodsEventsHandler
import ru.renritec.tv.feature.screen.authorization.type.navigation.AuthMethodsRouter

@RunWith(RobolectricTestRunner::class)
class AuthMethodsFragmentTest {

    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        // viewModelOf resolves every constructor parameter of AuthMethodsViewModel from the
        // singles in this module.
        startKoin {
            modules(module {
                single<AuthMethodsRouter> {
                    object : AuthMethodsRouter {
                        override fun toPhoneOrEmailAuth() { calls += "phone" }
                        override fun toQrAuth() { calls += "qr" }
                        override fun toUserAgreement() { calls += "agreement" }
                    }
                }
                single<AuthMethodsEventsHandler> {
                    object : AuthMethodsEventsHandler {
                        override fun onShowAuthMethodsScreen() { calls += "shown" }
                        override fun onUserAgreementClick() { calls += "agreementEvent" }
                    }
                }
                single { AppVersionProvider { "1.24.3" } }
                viewModelOf(::AuthMethodsViewModel)
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheChoicesAndTheVersionAndRoutesEachClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, and the idle below lets the screen
        // compose.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AuthMethodsFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        val shown = ComposeSemantics.texts(activity)
        assertTrue(shown.toString(), "Auth methods by qr" in shown)
        // The provider gives "1.24.3" and the screen shows "Version 1.24", without the third part.
        assertTrue(shown.toString(), "Version 1.24" in shown)

        fun click(text: String) = ComposeSemantics.click(activity, text)
        click("Auth methods by qr")
        click("Auth methods by phone or email")
        click("Auth methods user agreement")
        // "shown" is logged when the screen appears. The agreement click logs its event before
        // routing, while the QR and phone clicks only route.
        assertEquals(listOf("shown", "qr", "phone", "agreementEvent", "agreement"), calls)
    }
}
