/*
 * Builds the TV sign-in view model through Koin from screenAuthModule plus a module of fakes, then
 * checks what it calls right after construction. The fake API and router, and proxies for the
 * popup manager and screen logger, all append readable strings to one calls list, so its order
 * shows the autologin's whole path. The answer field decides what the status request returns or
 * throws, and a test sets it before building.
 */
package ru.renritec.dranevik.screen.auth.tv

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.service.models.PasswordStatusResponseModel
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager

/** The TV sign-in view model, as screenAuthModule builds it: an autologin with a known login asks for its password status and opens the password screen; an unknown phone goes to sign-up. */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {

    /**
     * Every fake appends here, so one list holds API, router and logger calls in the order they
     * happen.
     */
    private val calls = mutableListOf<String>()
    /**
     * Chooses the status answer per test; by default the login exists and OTP isn't supported,
     * which the router then receives as true and false.
     */
    private var answer: (Login) -> PasswordStatusResponseModel = { PasswordStatusResponseModel(isExist = true, isOtpSupported = false) }

    /**
     * Any interface call on the proxy is recorded as its name plus its argument list and returns
     * null; a call with no arguments reads like "onSignInScreenSubmitClick []".
     */
    private fun <T> recorder(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args ->
            calls += "${m.name} ${args?.toList().orEmpty()}"; null
        })

    private fun viewModel(login: String): SignInViewModel {
        val context = RuntimeEnvironment.getApplication()
        val api = object : RuPassApi by EmptyRuPassApi {
            // The status call is recorded before answer runs, so an answer that throws still
            // leaves its "status" entry.
            override fun getPasswordExistStatus(login: Login): Flow<PasswordStatusResponseModel> =
                flow { calls += "status $login"; emit(answer(login)) }
        }
        val router = object : AuthDestinationRouter {
            override fun toSignUpScreen(login: String?) { calls += "signUp $login" }
            override fun toPasswordScreen(login: String, isPasswordExist: Boolean, isOtpSupported: Boolean, isContinuous: Boolean) {
                calls += "password $login $isPasswordExist $isOtpSupported $isContinuous"
            }
            override fun toSignUpOtpScreen(login: String, timeLeft: Int?, blockingMessage: String?, isPromoAgreed: Boolean?) { calls += "signUpOtp $login" }
            override fun toLink(link: String, linkTitle: String) = Unit
            override fun back() = Unit
        }
        startKoin {
            modules(
                module {
                    single<LoginHelper> { LoginHelperImpl() }
                    single<ResourcesProvider> { ResourcesProviderImpl(context) }
                    single<ErrorMessageResolver> { ErrorMessageResolverImpl(get()) }
                    single<RuPassApi> { api }
                    single { AuthScreenResultDispatcher.createInstance() }
                    single { recorder(PopupNotificationManager::class.java) }
                    // The logger and notification manager exist only in the scope with this name.
                    scope(named("RuPassFragment")) {
                        scoped { recorder(AuthScreenLogger::class.java) }
                        scoped<AuthNotificationManager> { StubAuthNotificationManager() }
                    }
                },
                screenAuthModule,
            )
        }
        // Koin resolves SignInViewModel from screenAuthModule with these parameters; the asserts
        // follow straight away, so the autologin's calls are expected to have landed before get
        // returns.
        return GlobalContext.get().get { parametersOf(login, true, true, router) }
    }

    /**
     * Koin allows only one global context at a time, so each test must stop the one it started.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun knownLoginOpensThePasswordScreen() {
        val viewModel = viewModel("viewer@example.com")
        assertEquals(
            listOf(
                "status Email(value=viewer@example.com)",
                "password viewer@example.com true false true",
                "onSignInScreenSubmitSuccess [Email(value=viewer@example.com), false]",
                "onSignInScreenSubmitClick []",
            ),
            calls,
        )
        // After the password route the loading flag is expected to be back off.
        assertFalse(viewModel.viewStateState.value.isLoading)
    }

    @Test
    fun unknownPhoneGoesToSignUp() {
        // The exception is thrown inside the status flow, when the collector reaches answer.
        answer = { throw RuPassException.UserNotFoundException() }
        viewModel("+79111234567")
        // Only status, sign-up and password entries are compared, so logger and popup calls don't
        // affect this test; the phone string is expected to reach the API as Login.Phone.
        assertEquals(
            listOf("status Phone(value=+79111234567)", "signUp +79111234567"),
            calls.filter { it.startsWith("status") || it.startsWith("signUp") || it.startsWith("password") },
        )
    }
}
