/*
 * Shared base for the auth fragments. It creates a Koin scope along with the fragment and closes
 * that scope in onDestroy. openDestination stores a start destination and a subscription flag in
 * the arguments Bundle, and the two getters read them back. Because onDestroy is final, subclasses
 * cannot skip closing the scope.
 */
package ru.renritec.dranevik.impl.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.renritec.dranevik.api.StartDestination
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier

abstract class BaseRuPassFragment : Fragment(), KoinComponent {
    val log: Scope = getKoin().createScope("RuPassFragment", StringQualifier("RuPassFragment"))


    final override fun onDestroy() {
        log.close()
        super.onDestroy()
    }

    /**
     * Replaces the whole arguments Bundle, so any source strings stored by
     * openDestinationWithSources are dropped.
     */
    fun openDestination(destination: StartDestination, isFromBuySubscription: Boolean) {
        val args = Bundle()
        args.putString(START_DESTINATION_ARG, destination.name)
        args.putBoolean(IS_FROM_BUY_SUBSCRIPTION_ARG, isFromBuySubscription)
        arguments = args
    }

    fun getStartDestination(): StartDestination {
        // With no arguments or no stored name this returns SignIn; a stored name that is not an
        // enum constant makes valueOf throw.
        return arguments?.getString(START_DESTINATION_ARG)?.let { StartDestination.valueOf(it) }
            ?: StartDestination.SignIn
    }

    fun isFromBuySubscription(): Boolean = arguments?.getBoolean(IS_FROM_BUY_SUBSCRIPTION_ARG) ?: false

    companion object {
        private const val START_DESTINATION_ARG = "start_destination_arg"
        private const val IS_FROM_BUY_SUBSCRIPTION_ARG = "is_from_buy_subscription"
    }
}
