package ru.renritec.tv.feature.screen.authorization.type.presentation

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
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
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.tv.feature.screen.authorization.type.analytics.AuthMethodsEventsHandler
import ru.renritec.tv.feature.screen.authorization.type.navigation.AuthMethodsRouter

@RunWith(RobolectricTestRunner::class)
class AuthMethodsFragmentTest {

    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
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

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    private fun texts(node: SemanticsNode) =
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    @Test
    fun showsTheChoicesAndTheVersionAndRoutesEachClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AuthMethodsFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        val all = nodes(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val shown = all.flatMap(::texts)
        assertTrue(shown.toString(), "Auth methods by qr" in shown)
        assertTrue(shown.toString(), "Version 1.24" in shown)

        fun click(text: String) = all.first { n -> nodes(n).any { text in texts(it) } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        click("Auth methods by qr")
        click("Auth methods by phone or email")
        click("Auth methods user agreement")
        assertEquals(listOf("shown", "qr", "phone", "agreementEvent", "agreement"), calls)
    }
}
