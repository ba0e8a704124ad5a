/*
 * Signs in through the TV password view model with a real TokenRepository over a
 * preferences-backed token store, faking only the network API, result dispatcher, logger and
 * router. start wires the store, builds the repository and starts Koin with screenPasswordModule;
 * viewModel then resolves the view model with its parameters. The test waits for the store's first
 * read before signing in, types and submits the password, and checks the dispatched result and
 * what the repository then holds. waitFor drives the Robolectric main looper while polling, so
 * work the repository posts to it gets to run.
 */
package ru.renritec.dranevik.screen.password

import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.LoginHelperImpl
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.notificationManager.StubAuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ErrorMessageResolverImpl
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.common.utils.ResourcesProviderImpl
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.api.TokenModel
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.screen.password.tv.screenPasswordModule
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * The TV password screen's view model, as screenPasswordModule builds it over TokenRepository.createInstance's token
 * store: the right password signs in (the token pair lands in the store, marked ready to use, and the result goes out).
 */
@RunWith(RobolectricTestRunner::class)
class PasswordScreenViewModelTvTest {

    /**
     * Each result the fake dispatcher receives, in order.
     */
    private val results = mutableListOf<AuthScreenResultDispatcher.Result>()

    private fun start(): TokenRepository {
        val app = RuntimeEnvironment.getApplication()
        // Points the token store at a preferences data store of this app under the name
        // ru.renritec.oauth; this happens before the repository is created.
        TokenDataStoreProvider.init(PreferencesDataStoreProvider.create(app).get("ru.renritec.oauth"))
        // Every host is built on the same loopback address.
        val host = object : RenritecHostProvider {
            override val renritecHost = "http://127.0.0.1:9/"
            override val renritecGoyaHost = renritecHost
            override val experimentsHost = renritecHost
            override val hostWithApiPath = "${renritecHost}api/"
            override val uploadHost = renritecHost
            @Deprecated("Legacy")
            override fun toLegacyHostUrl(renritecHost: String) = renritecHost
        }
        val tokenRepository = TokenRepository.createInstance(
            SettingsProvider.create(app), "test-agent", "device-1", host, null, { "visitor-1" }, true, emptyMap(),
        )
        val api = object : RuPassApi by EmptyRuPassApi {
            override fun login(login: Login, password: String): Flow<TokenModel> = flow {
                if (login != Login.Email("ann@example.com") || password != "pw") throw RuPassException.BadRequestException(null, "Неверный пароль", isPhoneLogin = false)
                emit(TokenModel(token = "a0", refreshToken = "r1"))
            }
        }
        // Records results instead of emitting them; its event flow never emits.
        val dispatcher = object : AuthScreenResultDispatcher {
            override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> = MutableSharedFlow()
            override fun dispatchResult(result: AuthScreenResultDispatcher.Result) { results += result }
        }
        startKoin {
            modules(
                module {
                    single<LoginHelper> { LoginHelperImpl() }
                    single<ResourcesProvider> { ResourcesProviderImpl(app) }
                    single<ErrorMessageResolver> { ErrorMessageResolverImpl(get()) }
                    single<RuPassApi> { api }
                    single { tokenRepository }
                    single<AuthScreenResultDispatcher> { dispatcher }
                    scope(named("RuPassFragment")) {
                        scoped {
                            // Every logger call does nothing and returns null.
                            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PasswordScreenLogger::class.java)) { _, _, _ -> null }
                                as PasswordScreenLogger
                        }
                        scoped<AuthNotificationManager> { StubAuthNotificationManager() }
                    }
                },
                screenPasswordModule,
            )
        }
        return tokenRepository
    }

    private fun viewModel(): PasswordScreenViewModelTv {
        val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PasswordDestinationRouter::class.java)) { _, _, _ -> null }
            as PasswordDestinationRouter
        // Resolved from screenPasswordModule with the login, a flag, the router and another flag.
        return GlobalContext.get().get { parametersOf("ann@example.com", false, router, true) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rightPasswordSignsInAndKeepsTheTokenPair() {
        val tokenRepository = start()
        // As at the app's start, the store's first read lands before anyone signs in.
        waitFor { runBlocking { withTimeoutOrNull(50) { tokenRepository.isTokenExistSuspend() } } }
        val viewModel = viewModel()
        // "pw" is the one password the fake API accepts for this login.
        viewModel.onPasswordChanged("pw")
        viewModel.onSubmitClick()
        // The sign-in result is expected as soon as submit returns, before the test waits on
        // anything.
        assertEquals(listOf(AuthScreenResultDispatcher.Result.SuccessSignIn(isByPhone = false, isContinuous = true)), results)
        // Polls until getTokenLegacy gives a non-null token, then expects the access token a0.
        waitFor { tokenRepository.getTokenLegacy() }.let { assertEquals("a0", it) }
        // The saved pair must also be marked ready to use.
        assertEquals(true, tokenRepository.isTokenReadyToUse)
    }

    /**
     * Polls for up to 30 seconds: each round runs the main looper's pending tasks, returns value's
     * result if it isn't null, and otherwise sleeps 50 ms; past the deadline the test fails.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("no value in time")
        // Assert.fail returns Unit to Kotlin, so this throw gives the function its required return
        // type; it isn't reached.
        throw AssertionError()
    }
}
