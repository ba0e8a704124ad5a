/*
 * Runs the terms view model on Robolectric against a local ApiServer that serves two pages,
 * "agreement" and "about_company". Koin is started with the network client module, the terms
 * module and a module that supplies the result dispatcher and screen logger built in setUp. setUp
 * writes the server's address into the network settings before Koin starts. The test takes the
 * view model from Koin and polls until each state change shows. tearDown stops Koin and the
 * server. The logger and dispatcher both append to calls, so the last assertion checks the order
 * of reloads and the final result.
 */
package ru.dranevik.screen.terms.tv

import android.content.Context
import java.util.concurrent.TimeUnit
import apiserver.ApiServer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.screen.terms.api.TermsScreenLogger
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

/** The sign-in terms view model, as screenTermsModule builds it, loads its pages from the API server stand-in; a page it lacks is an error for the auth screen. */
@RunWith(RobolectricTestRunner::class)
class TermsViewModelTvTest {

    /**
     * Each test instance starts its own server, which serves HTML content under two slugs; any
     * other slug is one it lacks.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"pages":[{"slug":"agreement","content":"<h1>Terms</h1><p>Be kind</p>"},
                         {"slug":"about_company","content":"<p>We make <b>videos</b></p>"}]}"""
        ).jsonObject
    ).start()

    /**
     * Shared record of the reload clicks and dispatched results, kept in call order; it also goes
     * into the timeout message.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the host is stored before startKoin below runs.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        val dispatcher = object : AuthScreenResultDispatcher {
            // This flow never emits here; only dispatchResult calls are recorded.
            override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> = MutableSharedFlow()
            override fun dispatchResult(result: AuthScreenResultDispatcher.Result) { calls += "result $result" }
        }
        val logger = object : TermsScreenLogger {
            override fun onTermsScreenShowed(title: String, link: String) = Unit
            override fun onTermsScreenScrolled(percent: ScrolledPercent, link: String) = Unit
            // Only reload clicks are recorded; the other logger callbacks do nothing.
            override fun onTermsScreenReloadLinkClicked(title: String, link: String) { calls += "reload $link" }
            override fun onTermsScreenLinkLoadedFailed(title: String, link: String, exception: Throwable?, exceptionMessage: String) = Unit
            override fun onTermsScreenLinkLoadedSucceed(title: String, link: String) = Unit
        }
        startKoin {
            androidContext(app)
            modules(networkClientModule, screenTermsModule, module {
                single<AuthScreenResultDispatcher> { dispatcher }
                // The logger is offered only inside the scope named RuPassFragment, while the
                // dispatcher is a plain single.
                scope(named("RuPassFragment")) { scoped<TermsScreenLogger> { logger } }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin is global, so it must be stopped before the next test's startKoin.
        stopKoin()
        server.stop()
    }

    /**
     * Each of up to 200 rounds runs main-looper work due within 20 ms of looper time, then sleeps
     * 25 ms of real time so network threads can answer. That is about 5 s of real waiting before
     * the AssertionError.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; calls: $calls")
    }

    @Test
    fun loadsThePagesAndReportsAMissingOne() {
        // The starting agreement type is passed to the view model as a Koin parameter.
        val viewModel = GlobalContext.get().get<TermsViewModelTv> { parametersOf(TermsViewModelTv.AgreementType.TermsOfUse("")) }
        idleUntil { !viewModel.viewState.value.isLoading }
        // The page "<h1>Terms</h1><p>Be kind</p>" is expected as plain text, with a line break
        // between the two blocks.
        assertEquals("Terms\nBe kind", viewModel.viewState.value.type.text.trim())

        viewModel.onAboutUsText()
        idleUntil { viewModel.viewState.value.type is TermsViewModelTv.AgreementType.About }
        assertEquals("We make videos", viewModel.viewState.value.type.text.trim())

        viewModel.onConfidentialityText()
        idleUntil { calls.any { it.startsWith("result") } }
        // Each switch records a reload for its slug. The server has no "privacy" page, so that
        // switch ends with an Error result for the auth screen.
        assertEquals(listOf("reload about_company", "reload privacy", "result Error"), calls)
    }
}
