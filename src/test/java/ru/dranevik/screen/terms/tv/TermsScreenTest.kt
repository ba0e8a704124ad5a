package ru.dranevik.screen.terms.tv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.screen.terms.api.TermsScreenLogger
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

/** The TV terms screen opens on the asked tab with its four tabs and the page its view model loads from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class TermsScreenTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"pages":[{"slug":"agreement","content":"<h1>Terms</h1><p>Be kind</p>"}]}""").jsonObject
    ).start()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    @Test
    fun opensWithTheLoadedAgreementPage() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        val logger = object : TermsScreenLogger {
            override fun onTermsScreenShowed(title: String, link: String) = Unit
            override fun onTermsScreenScrolled(percent: ScrolledPercent, link: String) = Unit
            override fun onTermsScreenReloadLinkClicked(title: String, link: String) = Unit
            override fun onTermsScreenLinkLoadedFailed(title: String, link: String, exception: Throwable?, exceptionMessage: String) = Unit
            override fun onTermsScreenLinkLoadedSucceed(title: String, link: String) = Unit
        }
        startKoin {
            androidContext(app)
            modules(networkClientModule, screenTermsModule, module {
                single<AuthScreenResultDispatcher> {
                    object : AuthScreenResultDispatcher {
                        override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> = MutableSharedFlow()
                        override fun dispatchResult(result: AuthScreenResultDispatcher.Result) = Unit
                    }
                }
                scope(named("RuPassFragment")) { scoped<TermsScreenLogger> { logger } }
            })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TermsScreenRoute(TermsViewModelTv.AgreementType.TermsOfUse("")) }

        val viewModel = activity.viewModelStore.keys().map { activity.viewModelStore[it] }.filterIsInstance<TermsViewModelTv>().single()
        for (i in 0 until 1200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (!viewModel.viewState.value.isLoading) break
            Thread.sleep(25)
        }
        repeat(20) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        // The screen opened again over the same view model shows the page it loaded.
        activity.setContent { TermsScreenRoute(TermsViewModelTv.AgreementType.TermsOfUse("")) }
        repeat(20) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        val texts = rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        val state = "loading=${viewModel.viewState.value.isLoading} text=${viewModel.viewState.value.type.text}"
        assertTrue("$texts $state", texts.any { "Terms\nBe kind" in it })
        val tabs = listOf(R.string.about_us, R.string.terms_of_use, R.string.confidentiality, R.string.legal_information)
        assertTrue(texts.toString(), texts.containsAll(tabs.map(activity::getString)))
    }
}
