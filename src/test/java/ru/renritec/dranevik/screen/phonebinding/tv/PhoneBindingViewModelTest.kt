/*
 * Builds the TV phone binding view model through Koin from tvScreenPhoneBindingModule plus fakes,
 * then drives it through number input and submit. The fake OTP-send API, a proxy analytics tracker
 * and the router all append to one calls list, so the list's order shows the path from the
 * continue click to the OTP screen. The answer field decides what sending the code returns or
 * throws.
 */
package ru.renritec.dranevik.screen.phonebinding.tv

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.LoginHelperImpl
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ErrorMessageResolverImpl
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.common.utils.ResourcesProviderImpl
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.otp.OtpInfo
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.screen.phonebinding.api.tv.TvPhoneBindingDestinationRouter
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/** The TV phone binding view model, as tvScreenPhoneBindingModule builds it: a sent code opens the OTP screen, a number of 15 characters is dropped, a blocked user gets the server's text. */
@RunWith(RobolectricTestRunner::class)
class PhoneBindingViewModelTest {

    /**
     * Shared record of tracker, API and router calls, in the order they happen.
     */
    private val calls = mutableListOf<String>()
    /**
     * By default the code goes out with 60 as its second value, which the router then receives as
     * timeLeft.
     */
    private var answer: () -> OtpInfo = { OtpInfo(null, 60) }

    private fun viewModel(start: StartDestination): PhoneBindingViewModel {
        val context = RuntimeEnvironment.getApplication()
        val api = object : RuPassApi by EmptyRuPassApi {
            // Records the phone and the send method the view model chose before producing answer.
            override fun bindPhoneOtpSend(login: Login, phone: String, otpMethodType: OtpPhoneSendMethod?): Flow<OtpInfo> =
                flow { calls += "send $phone $otpMethodType"; emit(answer()) }
        }
        // Each tracker call is recorded by method name only; arguments are ignored.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionPaymentEventTracker::class.java)) { _, m, _ ->
            calls += m.name; null
        } as SubscriptionPaymentEventTracker
        val router = object : TvPhoneBindingDestinationRouter {
            override fun toTvOtpScreen(login: String, timeLeft: Int?, isContinuous: Boolean) { calls += "otp $login $timeLeft $isContinuous" }
        }
        startKoin {
            modules(
                module {
                    single<LoginHelper> { LoginHelperImpl() }
                    single<ResourcesProvider> { ResourcesProviderImpl(context) }
                    single<ErrorMessageResolver> { ErrorMessageResolverImpl(get()) }
                    single<RuPassApi> { api }
                    single { tracker }
                },
                tvScreenPhoneBindingModule,
            )
        }
        return GlobalContext.get().get { parametersOf(router, start) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sentCodeOpensTheOtpScreenWithThePeriod() {
        // With this continuous start destination the OTP route is expected with isContinuous true.
        val viewModel = viewModel(StartDestination.PhoneBindingTvContinuous)
        viewModel.onNumberClick("+79111234567")
        // Expected order: the continue click is tracked first, then the code goes out by SMS
        // though the test names no method, then the OTP screen opens with the 60 from the answer.
        viewModel.onSubmitButtonClicked()
        assertEquals(
            listOf("onClickContinueOnAddPhoneNumberScreen", "send +79111234567 SMS", "otp +79111234567 60 true"),
            calls,
        )
        assertFalse(viewModel.viewStateState.value.isLoading)
    }

    @Test
    fun numberOfFifteenCharactersIsDropped() {
        val viewModel = viewModel(StartDestination.BindPhone)
        // An 11-character number is accepted; the 15-character one that follows is rejected, so
        // the text keeps the first value.
        viewModel.onNumberClick("+7911123456")
        viewModel.onNumberClick("+79111234567890")
        assertEquals("+7911123456", viewModel.viewStateState.value.loginText)
    }

    @Test
    fun blockedUserShowsTheServerText() {
        // The blocking exception carries the text the server sent.
        answer = { throw RuPassException.UserBlockedException(null, "Номер заблокирован") }
        val viewModel = viewModel(StartDestination.BindPhone)
        viewModel.onNumberClick("+79111234567")
        viewModel.onSubmitButtonClicked()
        val state = viewModel.viewStateState.value
        assertEquals("Номер заблокирован", state.textFieldErrorMessage)
        assertTrue(state.isTextFieldError)
        // A failed send must not reach the router.
        assertFalse(calls.any { it.startsWith("otp") })
    }
}
