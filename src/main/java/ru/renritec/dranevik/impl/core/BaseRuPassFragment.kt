package ru.renritec.dranevik.impl.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.AuthDestination
import unnamed.KoinComponent
import unnamed.Scope
import unnamed.StringQualifier

abstract class BaseRuPassFragment : Fragment(), KoinComponent {
    /**
     * A scope is created for each fragment instance and closed in onDestroy, so dependencies
     * resolved from it share the fragment's lifetime.
     */
    val log: Scope = getKoin().createScope("RuPassFragment", StringQualifier("RuPassFragment"))


    /**
     * Final so subclasses cannot skip closing the scope.
     */
    final override fun onDestroy() {
        log.close()
        super.onDestroy()
    }

    /**
     * Replaces any existing arguments rather than merging into them.
     */
    fun openDestination(destination: AuthDestination, isFromBuySubscription: Boolean) {
        val args = Bundle()
        args.putString(START_DESTINATION_ARG, destination.name)
        args.putBoolean(IS_FROM_BUY_SUBSCRIPTION_ARG, isFromBuySubscription)
        arguments = args
    }

    fun getStartDestination(): AuthDestination {
        // A missing argument falls back to SignIn, and an unknown name makes valueOf throw.
        return arguments?.getString(START_DESTINATION_ARG)?.let { AuthDestination.valueOf(it) }
            ?: AuthDestination.SignIn
    }

    companion object {
        private const val START_DESTINATION_ARG = "start_destination_arg"
        private const val IS_FROM_BUY_SUBSCRIPTION_ARG = "is_from_buy_subscription"
    }
}
