/*
 * Hosts the RuPass Compose screen in a fragment and builds its two inputs from the fragment
 * arguments. The inputs are the start destination and an optional set of available logins whose
 * tokens are decoded with the base fragment's loginDecoder. Both are synchronized lazies that are
 * first read inside the setContent block, so the arguments are read once and the values stay the
 * same when the view is created again.
 */
package ru.renritec.dranevik.impl.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import authlogin.AccessTokenLogin
import authlogin.PreviousLogin
import ru.renritec.main.navigation.args.AvailableLoginsArgs
import ru.renritec.dranevik.api.StartDestination
import authstate.AvailableLoginsState
import authstate.LoginDecoder
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.network.api.Login
import ru.renritec.common.navigation.priority.ScreenPriority as Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.dranevik.impl.core.BaseRuPassFragment
import unnamed.CompositionStrategies

public class RuPassFragment : BaseRuPassFragment(), PriorityProvider {

    /**
     * Reported through PriorityProvider, so this screen always claims HIGH priority.
     */
    override val priority: Priority = Priority.HIGH

    private val availableLoginsState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createAvailableLoginsState(this)
    }

    // Its getter is renamed: the base fragment's getStartDestination() has the same JVM signature.
    @get:JvmName("startDestinationLazy")
    private val startDestination by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getStartDestination(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategies.disposeStrategy)
            // The lazies are read inside the composition, so arguments are parsed at first
            // composition rather than at view creation.
            setContent { RuPassContent(startDestination, availableLoginsState) }
        }
    }

    private companion object {
        fun getStartDestination(fragment: RuPassFragment): StartDestination {
            // A missing argument falls back to SignIn. A present but unknown name makes
            // StartDestination.valueOf throw IllegalArgumentException.
            return fragment.arguments?.getString("start_destination_arg")?.let {
                StartDestination.valueOf(it)
            } ?: StartDestination.SignIn
        }

        fun createAvailableLoginsState(fragment: RuPassFragment): AvailableLoginsState? {
            // The decoder is held as a Lazy and read through value only when a token is present,
            // so it is not created when there is nothing to decode.
            val factory: Lazy<LoginDecoder> = fragment.loginDecoder
            // The as? cast gives null both when the argument is missing and when it is not an
            // AvailableLoginsArgs, and the function then returns null.
            val parcelState =
                fragment.arguments?.getSerializable("available_logins_args") as? AvailableLoginsArgs
            // Each decoded token is cast with as?, so a decoder result of another type becomes
            // null. Phone and email strings are wrapped as Login values only when non-null.
            return parcelState?.let { state ->
                AvailableLoginsState(
                    accessToken = state.accessToken?.let { factory.value.decode(it) } as? AccessTokenLogin,
                    idToken = state.idToken,
                    previousLogin = state.previousLogin?.let { factory.value.decode(it) } as? PreviousLogin,
                    prevUid = state.prevUid,
                    shouldShowPreviousLoginScreen = state.shouldShowPreviousLoginScreen,
                    availableLogins = AvailableLogins(state.phone?.let(Login::Phone), state.phoneMask, state.email?.let(Login::Email), state.emailMask, state.isPasswordExist),
                )
            }
        }
    }
}
