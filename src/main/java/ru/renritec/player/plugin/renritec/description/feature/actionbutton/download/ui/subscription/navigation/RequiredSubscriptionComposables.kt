/*
 * Opens the required-subscription screen and suspends until a dismiss result with the matching
 * identifier arrives, returning its success flag; if the wait is cancelled, a cancel request for
 * the same arguments is dispatched first.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation

import androidx.core.os.bundleOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.routers.CustomScreenRouter as Navigator
import ru.renritec.common.navigation.utils.dispatchCancelRequest
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.RequiredSubscriptionScreen

internal class RequiredSubscriptionComposables(
    private val navigator: Navigator,
    private val resultDispatcher: ScreenResultDispatcher,
) : SubscriptionComposables {

    /**
     * Results of this type with another identifier are skipped, so the call stays suspended until
     * a matching one is emitted or the coroutine is cancelled.
     */
    override suspend fun toRequiredSubscriptionScreen(args: RequiredSubscriptionScreenArgs): Boolean {
        val fragment = RequiredSubscriptionScreen().apply {
            arguments = bundleOf("ARGS_KEY" to args)
        }
        navigator.toCustomScreen(fragment)
        return try {
            // Wait for the result that belongs to this screen request
            val result = resultDispatcher.getResults()
                .filterIsInstance<SubscriptionDismissResult>()
                .first { it.identifier == args.identifier }
            result.success
        } catch (e: CancellationException) {
            // Only cancellation is caught here, and rethrowing it keeps the caller's cancellation
            // in effect; other exceptions propagate without a cancel request.
            resultDispatcher.dispatchCancelRequest(args)
            throw e
        }
    }

}
