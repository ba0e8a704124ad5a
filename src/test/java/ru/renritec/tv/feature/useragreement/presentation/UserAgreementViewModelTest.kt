/*
 * Checks UserAgreementViewModel on its own against a local ApiServer. The test starts its own Koin
 * with the network module and the agreement bindings, and the router and analytics handlers log to
 * one shared list. The test first waits for the About page to load, then asks for the terms and
 * privacy pages. The server has no privacy page, so that request must end on the error route
 * before the close. Each step pumps the main looper until its state change shows.
 */
package ru.renritec.tv.feature.useragreement.presentation

import android.content.Context
import java.util.concurrent.TimeUnit
import apiserver.ApiServer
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
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.useragreement.analytics.UserAgreementEventHandler
import ru.renritec.tv.feature.useragreement.data.UserAgreementApi
import ru.renritec.tv.feature.useragreement.data.UserAgreementRepositoryImpl
import ru.renritec.tv.feature.useragreement.data._UserAgreementApiImpl
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCase
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCaseImpl
import ru.renritec.tv.feature.useragreement.domain.UserAgreementRepository
import ru.renritec.tv.feature.useragreement.navigation.UserAgreementRouter

/** The TV user-agreement view model loads its pages from the API server stand-in, as the app's userAgreementModule wires it. */
@RunWith(RobolectricTestRunner::class)
class UserAgreementViewModelTest {

    /**
     * Holds about_company and agreement but no privacy page. The privacy request at the end relies
     * on that gap.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"pages":[{"slug":"about_company","content":"<p>We make <b>videos</b></p>"},
                         {"slug":"agreement","content":"<h1>Terms</h1><p>Be kind to others</p>"}]}"""
        ).jsonObject
    ).start()

    /**
     * Written by both the router and the analytics handler. The final assertion checks how their
     * entries interleave.
     */
    private val calls = mutableListOf<String>()

    /**
     * The preference is written before startKoin, so the network module reads the server's host
     * when its instances are first created.
     */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        // Only the two handlers below add to `calls`. The legal-info and about-us clicks are
        // no-ops.
        val router = object : UserAgreementRouter {
            override fun closeUserAgreement() { calls += "close" }
            override fun toErrorScreen() { calls += "error" }
        }
        val analytics = object : UserAgreementEventHandler {
            override fun onUserAgreementClick() { calls += "termsClick" }
            override fun onConfidentialityClick() { calls += "privacyClick" }
            override fun onLegalInfoClick() = Unit
            override fun onAboutUsClick() = Unit
        }
        startKoin {
            androidContext(app)
            modules(networkClientModule, module {
                // The same object is handed out on every lookup, so the test's list sees every
                // route.
                single { router } bind UserAgreementRouter::class
                single { analytics } bind UserAgreementEventHandler::class
                factoryOf(::UserAgreementRepositoryImpl) bind UserAgreementRepository::class
                factoryOf(::GetTextFromUrlUseCaseImpl) bind GetTextFromUrlUseCase::class
                // as userAgreementModule builds it
                single<UserAgreementApi> {
                    val client = get<NetworkClient>()
                    ktorfit {
                        baseUrl(get<RenritecHostProvider>().renritecHost)
                        httpClient(client.httpClient)
                    }.create(_UserAgreementApiImpl()) { SimpleKtorfitClient(ktorfit = it, requestExecutor = client as RequestExecutor) }
                }
                viewModelOf(::UserAgreementViewModel)
            })
        }
    }

    /**
     * Koin is stopped first, then the server, and Koin is stopped before the next test's
     * startKoin.
     */
    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Up to 200 rounds, each idling 20 ms of the looper and sleeping 25 ms of real time, so about
     * 9 seconds at most. It throws with `calls` in the message when `done` never holds.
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
    fun loadsTheAgreementPagesFromTheServerAndClosesThroughTheRouter() {
        // Resolving the view model starts its first load, the About page.
        val viewModel = GlobalContext.get().get<UserAgreementViewModel>()
        idleUntil { !viewModel.viewState.value.isLoading }
        // The markup is stripped, so "<p>We make <b>videos</b></p>" reads "We make videos".
        assertEquals("We make videos", viewModel.viewState.value.type.text.trim())

        // Also logs "termsClick" through the analytics handler.
        viewModel.onTermsOfUseText()
        idleUntil { viewModel.viewState.value.type is UserAgreementViewModel.AgreementType.TermsOfUse }
        // The heading and paragraph become two lines: "<h1>Terms</h1><p>Be kind to others</p>"
        // gives "Terms\nBe kind to others".
        assertEquals("Terms\nBe kind to others", viewModel.viewState.value.type.text.trim())

        // a page the server does not have goes to the error screen
        viewModel.onConfidentialityText()
        idleUntil { "error" in calls }

        // Closes at once without a wait, since the router's close is recorded straight away.
        viewModel.closeUserAgreement()
        // Each click is logged before its outcome, and the failed privacy load's error comes
        // before the close.
        assertEquals(listOf("termsClick", "privacyClick", "error", "close"), calls)
    }
}
