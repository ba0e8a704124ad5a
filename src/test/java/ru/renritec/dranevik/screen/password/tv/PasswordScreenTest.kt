/*
 * Drives the TV PasswordScreen composable in a Robolectric activity, pressing its on-screen keys
 * and proceed button through Compose semantics rather than touch events. start registers a fake
 * API, a recording dispatcher and a proxy TokenRepository with screenPasswordModule, and the test
 * then resolves the view model and sets it as the activity's content. The helpers find the Compose
 * root in the window, read the merged semantics tree and invoke a node's click action, idling the
 * main looper first so pending recomposition has landed. The outcome is checked through the
 * recorded token calls and dispatched results.
 */
package ru.renritec.dranevik.screen.password.tv

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.screen.password.PasswordScreenViewModelTv
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.token.TokenRepository

/**
 * The TV password screen over the view model screenPasswordModule builds (in PasswordScreenRoute's parameter order):
 * the password typed on the on-screen keyboard and the proceed button sign in, the token pair is saved and the sign-in
 * goes out.
 */
@RunWith(RobolectricTestRunner::class)
// Earlier classes of the suite leave state in a shared sandbox that stops this screen's input (it passes alone): the extra
// instrumented package gives this class a sandbox of its own.
@Config(qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.dranevik.screen.password.tv"])
class PasswordScreenTest {

    /**
     * Results the fake dispatcher receives, in order.
     */
    private val results = mutableListOf<AuthScreenResultDispatcher.Result>()
    /**
     * Calls on the fake TokenRepository, each written as name(args).
     */
    private val tokenCalls = mutableListOf<String>()

    /**
     * Depth-first search from a view for the first one implementing RootForTest, the host of the
     * Compose content; null when no such view exists.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * The merged tree folds a button's text into its clickable node, so click can match text and
     * action on one node.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * A node with several text entries yields them joined with ", "; a node without text gives
     * null.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * Runs the click action of the first node whose whole text equals text and that has one; with
     * no such node first throws.
     */
    private fun click(activity: ComponentActivity, text: String) =
        nodes(activity).first { it.text() == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** An implementation of type whose Unit calls do nothing; the token repository's calls are recorded. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                // Object methods get identity answers and the type's simple name, because a null
                // from equals or hashCode can't be unboxed to their primitive results.
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> type.simpleName
                }
                else -> {
                    // A call setToken with a0, r1 and true is written as setToken(a0, r1, true);
                    // every other call returns null, which suits Unit methods.
                    if (type == TokenRepository::class.java) tokenCalls += method.name + args.orEmpty().joinToString(prefix = "(", postfix = ")")
                    null
                }
            }
        } as T

    private fun start() {
        val app = RuntimeEnvironment.getApplication()
        val api = object : RuPassApi by EmptyRuPassApi {
            override fun login(login: Login, password: String): Flow<TokenModel> = flow {
                if (login != Login.Email("ann@example.com") || password != "pw") throw RuPassException.BadRequestException(null, "Неверный пароль", isPhoneLogin = false)
                emit(TokenModel(token = "a0", refreshToken = "r1"))
            }
        }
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
                    // The repository is a recording proxy, so the test sees which token call the
                    // sign-in makes instead of any storage.
                    single { fake(TokenRepository::class.java) }
                    single<AuthScreenResultDispatcher> { dispatcher }
                    scope(named("RuPassFragment")) {
                        scoped { fake(PasswordScreenLogger::class.java) }
                        scoped<AuthNotificationManager> { StubAuthNotificationManager() }
                    }
                },
                screenPasswordModule,
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun typedPasswordAndProceedSignIn() {
        start()
        // Resolved directly with the login, a flag, a router proxy whose calls do nothing, and
        // another flag.
        val viewModel: PasswordScreenViewModelTv =
            GlobalContext.get().get { parametersOf("ann@example.com", true, fake(PasswordDestinationRouter::class.java), false) }
        // setup moves the plain activity through create, start and resume so content can be set on
        // it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PasswordScreen(viewModel) }

        // Each key press types one character, so after the two clicks the password is "pw".
        click(activity, "p")
        click(activity, "w")
        // Once submitted, the screen shows an endless spinner: from here frames come only as the clock moves, and it stands.
        ShadowChoreographer.setPaused(true)
        // The proceed button is found through its string resource, so the test follows the text in
        // the app's resources.
        click(activity, activity.getString(R.string.password_screen_proceed_button_text))
        // Lets the submit's posted work run before the checks.
        ShadowLooper.idleMainLooper()

        // The token pair is expected to be stored once, with true as the third argument.
        assertEquals(listOf("setToken(a0, r1, true)"), tokenCalls)
        assertEquals(listOf(AuthScreenResultDispatcher.Result.SuccessSignIn(isByPhone = false, isContinuous = false)), results)
    }
}
