/*
 * Drives the TV password screen end to end under Robolectric, with a Koin graph built by hand. A
 * fake RuPassApi records each password its login receives, and reflective proxies fill the
 * interfaces that the flow only needs to exist. The screen is shown in a plain ComponentActivity,
 * and keys are pressed by their semantics label through ComposeSemantics. Before each press the
 * main looper is idled and the window is drawn by hand, so that newly shown keys are laid out. The
 * final assertion compares the recorded passwords after the proceed button is pressed.
 */
package ru.renritec.uikit.tv.keyboard.view

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.common.R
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
import ru.renritec.dranevik.screen.password.PasswordScreenViewModelTv
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.screen.password.tv.PasswordScreen
import ru.renritec.dranevik.screen.password.tv.screenPasswordModule
import ru.renritec.dranevik.token.TokenRepository

/**
 * The TV keyboard in password mode, as the TV password screen uses it (see PasswordScreenTest for plain typing): its
 * utility row's clear key empties the input, the caps key makes the next letters capitals and the symbols key brings
 * the symbol keys; the password so typed is the one the sign-in sends.
 */
@RunWith(RobolectricTestRunner::class)
// As PasswordScreenTest: state other classes leave in a shared sandbox stops the screen's input, so a sandbox of its own.
@Config(qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.uikit.tv.keyboard.view"])
class KeyboardViewPasswordModeTest {

    /**
     * Every password the fake login receives, in order; the test expects exactly one entry.
     */
    private val passwords = mutableListOf<String>()

    /**
     * Builds a dynamic proxy in which every method declared by the interface returns null; only
     * equals, hashCode and toString, which are declared on Any, get real answers.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                // equals is identity, hashCode is the identity hash, and toString (the else
                // branch) is the interface's simple name, e.g. "TokenRepository".
                when (method.name) { "equals" -> proxy === args!![0]; "hashCode" -> System.identityHashCode(proxy); else -> type.simpleName }
            } else null
        } as T

    /**
     * Koin is started globally inside the test, so it must be stopped after each run; otherwise
     * the next startKoin would find a context already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun clearCapsAndSymbolKeysShapeTheSentPassword() {
        val app = RuntimeEnvironment.getApplication()
        // Delegates every RuPassApi member to EmptyRuPassApi and overrides only login, the call
        // that the proceed button is expected to reach.
        val api = object : RuPassApi by EmptyRuPassApi {
            // The password is recorded when the flow is collected, not when login is called, so a
            // flow that is never collected leaves passwords empty.
            override fun login(login: Login, password: String): Flow<TokenModel> = flow {
                passwords += password
                emit(TokenModel(token = "a0", refreshToken = "r1"))
            }
        }
        startKoin {
            modules(
                module {
                    single<LoginHelper> { LoginHelperImpl() }
                    single<ResourcesProvider> { ResourcesProviderImpl(app) }
                    single<ErrorMessageResolver> { ErrorMessageResolverImpl(get()) }
                    single<RuPassApi> { api }
                    // TokenRepository is a proxy whose methods return null, so whatever the
                    // sign-in hands it is not kept.
                    single { fake(TokenRepository::class.java) }
                    single<AuthScreenResultDispatcher> {
                        object : AuthScreenResultDispatcher {
                            /**
                             * A MutableSharedFlow that nothing emits to, and dispatchResult
                             * discards every result, so the screen's outcome is not observed here.
                             */
                            override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> = MutableSharedFlow()
                            override fun dispatchResult(result: AuthScreenResultDispatcher.Result) = Unit
                        }
                    }
                    // The logger and the notification manager can be resolved only inside a scope
                    // named RuPassFragment.
                    scope(named("RuPassFragment")) {
                        scoped { fake(PasswordScreenLogger::class.java) }
                        scoped<AuthNotificationManager> { StubAuthNotificationManager() }
                    }
                },
                screenPasswordModule,
            )
        }
        // Parameters are passed by position to the view model's definition in
        // screenPasswordModule; the router is a proxy, so navigation after sign-in does nothing.
        val viewModel: PasswordScreenViewModelTv =
            GlobalContext.get().get { parametersOf("ann@example.com", true, fake(PasswordDestinationRouter::class.java), false) }
        // setup() takes the activity through create, start, resume and visible, which gives the
        // decor view a size for the draws in press.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PasswordScreen(viewModel) }

        // One key press: settle pending main-thread work, force a draw so the composed keys have
        // positions, then click the node labelled key.
        fun press(key: String) {
            // Runs the queued main-looper tasks, including the recomposition after the previous
            // press, before looking for the next key.
            ShadowLooper.idleMainLooper()
            // Compose lays the new keys out in its draw pass, which Robolectric does not run: draw here.
            val view = activity.window.decorView
            // The bitmap matches the decor view's size, which follows from the 960x540 dp
            // qualifier; a zero-sized view would make createBitmap throw.
            view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
            ComposeSemantics.click(activity, key)
        }
        // Typed and then cleared: the expected password starts with p, so the "x" must be gone.
        press("x")
        // Очистить is the label of the clear key in the utility row.
        press("Очистить")
        press("p")
        // Caps is found by a label rather than by a letter; after it the letter keys are labelled
        // in capitals, hence "W".
        press("CAPSLOCK_ON_KEY")
        press("W")
        // #?+ switches the letter keys to the symbol set, where "!" is found.
        press("#?+")
        press("!")
        // From here on Choreographer frame callbacks are held back, so only the work queued on the
        // main looper runs after the proceed click.
        ShadowChoreographer.setPaused(true)
        // The proceed button is found by its text, taken from the common module's resources.
        press(activity.getString(R.string.password_screen_proceed_button_text))
        // Runs the work that the click queued on the main looper before the assertion.
        ShadowLooper.idleMainLooper()

        // There is one login: x was cleared, p is lower case, W comes from caps and ! from the
        // symbols, giving "pW!".
        assertEquals(listOf("pW!"), passwords)
    }
}
