/*
 * Runs the user agreement fragment end to end against a local ApiServer serving two HTML pages.
 * The network module is reloaded at the server's host, and the test then registers the router,
 * analytics handler, repository, use case, API and view model in the application's Koin graph. It
 * waits for the About page, opens the privacy page from the menu, and presses Back. `calls`
 * confirms that only the close route was taken.
 */
package ru.renritec.tv.feature.useragreement.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.userAgreement.UserAgreementEventHandlerImpl
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.user.agreement.R
import ru.renritec.tv.feature.useragreement.analytics.UserAgreementEventHandler
import ru.renritec.tv.feature.useragreement.data.UserAgreementApi
import ru.renritec.tv.feature.useragreement.data.UserAgreementRepositoryImpl
import ru.renritec.tv.feature.useragreement.data._UserAgreementApiImpl
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCase
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCaseImpl
import ru.renritec.tv.feature.useragreement.domain.UserAgreementRepository
import ru.renritec.tv.feature.useragreement.navigation.UserAgreementRouter

/**
 * The TV user agreement screen, from the app's start: it shows the About page the host serves, its menu shows the
 * privacy page, and Back closes the screen through the router.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.useragreement.presentation.start"])
class UserAgreementFragmentFromStartTest {

    /**
     * Only the about_company and privacy pages exist. The first is shown on open, the second
     * through the menu.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"pages":[{"slug":"about_company","content":"<p>We make <b>videos</b></p>"},
                         {"slug":"privacy","content":"<p>We keep your data</p>"}]}"""
        ).jsonObject
    ).start()

    /**
     * Stops the server and clears the global Koin context, so the next sandbox starts without this
     * test's bindings.
     */
    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Pumps the looper, sleeps and draws until `done` holds or 20 seconds pass. Timing out is
     * silent, and the assertion that follows reports it.
     */
    private fun runUntil(activity: FragmentActivity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Compose measures in its draw pass, which Robolectric does not run: draw here.
            val root = activity.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun showsTheHostsPagesAndBackClosesTheScreen() {
        val koin = GlobalContext.get()
        // Committed synchronously so the rebuilt network module reads this host.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        // Reloading throws away the network module's cached instances, so they are created again
        // with the server's host.
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        val calls = mutableListOf<String>()
        // The screen's module (app/di/koin/useragreement/UserAgreementModule.kt), its router (the TV Router) and the
        // event trackers' module are left out: bound here as they bind them.
        koin.loadModules(listOf(module {
            // Records each route in order. The last assertion expects "close" alone, so any error
            // route fails the test.
            single<UserAgreementRouter> {
                object : UserAgreementRouter {
                    override fun closeUserAgreement() { calls += "close" }
                    override fun toErrorScreen() { calls += "error" }
                }
            }
            single<UserAgreementEventHandler> { UserAgreementEventHandlerImpl(get()) }
            // `factoryOf` builds a new instance for each lookup, with constructor arguments
            // resolved from the graph.
            factoryOf(::UserAgreementRepositoryImpl) bind UserAgreementRepository::class
            factoryOf(::GetTextFromUrlUseCaseImpl) bind GetTextFromUrlUseCase::class
            // The Ktorfit API uses the host provider's current host and the network client's
            // HttpClient. The same client object serves as the request executor, so the cast needs
            // NetworkClient to implement RequestExecutor.
            single<UserAgreementApi> {
                val client = get<NetworkClient>()
                ktorfit {
                    baseUrl(get<RenritecHostProvider>().renritecHost)
                    httpClient(client.httpClient)
                }.create(_UserAgreementApiImpl()) { SimpleKtorfitClient(ktorfit = it, requestExecutor = client as RequestExecutor) }
            }
            viewModelOf(::UserAgreementViewModel)
        }))

        // Created after the bindings exist, because the fragment resolves its view model once
        // attached.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // `commitNow` attaches the fragment synchronously, so pumping can start straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserAgreementFragment()).commitNow()
        // The markup is turned into text, so "<p>We make <b>videos</b></p>" is matched as "We make
        // videos".
        runUntil(activity) { ComposeSemantics.texts(activity).any { "We make videos" in it } }
        // Exactly one node carries the page text, so the page isn't rendered twice.
        assertEquals(1, ComposeSemantics.texts(activity).count { "We make videos" in it })

        // The menu item is found by its string resource text, so the test follows that resource.
        ComposeSemantics.click(activity, activity.getString(R.string.confidentiality))
        runUntil(activity) { ComposeSemantics.texts(activity).any { "We keep your data" in it } }
        // After the switch the About text is gone and the privacy text is present. The page
        // replaces the previous one instead of being added below it.
        assertEquals(listOf(false, true), listOf("We make videos", "We keep your data").map { t -> ComposeSemantics.texts(activity).any { t in it } })

        activity.onBackPressedDispatcher.onBackPressed()
        // Runs the back callback posted to the main looper before `calls` is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("close"), calls)
    }
}
