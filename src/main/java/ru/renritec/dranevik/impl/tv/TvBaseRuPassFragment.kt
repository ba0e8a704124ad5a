/*
 * Adds two source strings to the argument handling of BaseRuPassFragment.
 * openDestinationWithSources writes a fresh Bundle, so any earlier arguments are lost. The
 * inherited getters still find the destination and the flag because the private keys here hold the
 * same strings as the base class keys.
 */
package ru.renritec.dranevik.impl.tv

import android.os.Bundle
import ru.renritec.dranevik.impl.core.BaseRuPassFragment
import ru.renritec.dranevik.api.StartDestination

open class TvBaseRuPassFragment : BaseRuPassFragment() {
    fun openDestinationWithSources(
        destination: StartDestination,
        sourceTitle: String?,
        sourceAnalytics: String?,
        isFromBuySubscription: Boolean = false
    ) {
        val args = Bundle()
        args.putString(START_DESTINATION_ARG, destination.name)
        args.putString(SOURCE_TITLE_ARG, sourceTitle)
        args.putString(SOURCE_ANALYTICS_ARG, sourceAnalytics)
        args.putBoolean(IS_FROM_BUY_SUBSCRIPTION_ARG, isFromBuySubscription)
        arguments = args
    }

    companion object {
        protected const val SOURCE_TITLE_ARG = "source_title_arg"

        protected const val SOURCE_ANALYTICS_ARG = "source_analytics_arg"

        private const val START_DESTINATION_ARG = "start_destination_arg"
        private const val IS_FROM_BUY_SUBSCRIPTION_ARG = "is_from_buy_subscription"
    }
}
