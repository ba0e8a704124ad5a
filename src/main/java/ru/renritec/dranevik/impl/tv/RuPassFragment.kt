/*
 * Runs the TV sign-in and sign-up flow as a Compose navigation host inside a fragment. The view
 * builds an animated nav controller and looks up a router through the composition's view-model
 * store owner. It then observes the router and replays each batch of commands on the controller,
 * so screens navigate through the router instead of touching the controller directly. Back presses
 * pop the stack and report a Cancel result once nothing is left to pop. The first route comes from
 * the inherited startDestination, and every screen graph is registered in the host's builder
 * block.
 */
package ru.renritec.dranevik.impl.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import org.koin.core.component.inject
import ru.dranevik.screen.terms.tv.navigation.termsGraph
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.impl.core.BaseRuPassFragment
import ru.renritec.dranevik.navigation.router.RouterProvider
import ru.renritec.dranevik.screen.auth.tv.navigation.AuthDestination
import ru.renritec.dranevik.screen.auth.tv.navigation.authGraph
import ru.renritec.dranevik.screen.otp.tv.navigation.OtpDestination
import ru.renritec.dranevik.screen.otp.tv.navigation.otpGraph
import ru.renritec.dranevik.screen.password.creator.tv.navigation.passwordCreatorGraph
import ru.renritec.dranevik.screen.password.tv.navigation.passwordGraph
import ru.renritec.dranevik.screen.qr.tv.navigation.QrDestination
import ru.renritec.dranevik.screen.qr.tv.navigation.qrGraph
import ru.renritec.dranevik.screen.signup.tv.navigation.SignUpDestination
import ru.renritec.dranevik.screen.signup.tv.navigation.signUpGraph
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.tv.utils.FocusLockingComposeView

internal class RuPassFragment : BaseRuPassFragment() {

    /**
     * Injected lazily through Koin; in this class it is used only to report cancellation from the
     * back handler.
     */
    private val authScreenResultDispatcher: AuthScreenResultDispatcher by inject()

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FocusLockingComposeView {
        return FocusLockingComposeView(requireContext()).apply {
            setContent {
                TvRenritecTheme {
                    // The remembered controller survives recomposition, so router commands and
                    // back presses keep acting on the same back stack.
                    val navController = rememberAnimatedNavController()
                    // checkNotNull throws IllegalStateException when the composition has no
                    // lifecycle owner or view-model store owner, failing fast instead of observing
                    // with null.
                    val lifecycleOwner = checkNotNull(LocalLifecycleOwner.current)
                    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)
                    // The same router instance is handed to the graphs below, so commands the
                    // screens issue reach the observer that drives navController.
                    val router = RouterProvider(viewModelStoreOwner, null).get(DraneVikRouter::class.java)
                    // Forward router navigation commands to the nav controller
                    router.observe(lifecycleOwner) { commands ->
                        commands.forEach { command -> command.invoke(navController) }
                    }
                    // popBackStack returns false when only the start destination remains. Back on
                    // the first screen therefore sends Cancel instead of popping further.
                    BackHandler {
                        if (!navController.popBackStack()) {
                            authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Cancel)
                        }
                    }
                    AnimatedNavHost(
                        navController = navController,
                        startDestination = when (startDestination) {
                            StartDestination.SignIn -> AuthDestination.route
                            StartDestination.SignUp -> SignUpDestination.route
                            StartDestination.ChangePassword -> OtpDestination.route
                            StartDestination.SingInByQr,
                            StartDestination.BindPhone -> QrDestination.route
                        },
                        enterTransition = {
                            slideIntoContainer(
                                AnimatedContentScope.SlideDirection.Left,
                                tween(250)
                            )
                        },
                        exitTransition = {
                            slideOutOfContainer(
                                AnimatedContentScope.SlideDirection.Left,
                                tween(250)
                            )
                        },
                        popEnterTransition = {
                            slideIntoContainer(
                                AnimatedContentScope.SlideDirection.Right,
                                tween(250)
                            )
                        },
                        popExitTransition = {
                            slideOutOfContainer(
                                AnimatedContentScope.SlideDirection.Right,
                                tween(250)
                            )
                        },
                    ) {
                        // qrGraph is the only graph built without the router. The OTP and
                        // password-creator graphs also receive the inherited availableLogins.
                        qrGraph()
                        authGraph(router)
                        otpGraph(router, availableLogins)
                        passwordGraph(router)
                        passwordCreatorGraph(router, availableLogins)
                        signUpGraph(router)
                        termsGraph(router)
                    }
                }
            }
        }
    }
}
