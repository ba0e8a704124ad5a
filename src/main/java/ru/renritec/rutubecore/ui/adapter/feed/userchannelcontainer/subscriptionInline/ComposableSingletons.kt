/*
 * Holds two composable lambdas that render SubscriptionInlineCell with sample channel names and an
 * empty image string.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.subscriptionInline

import androidx.compose.runtime.Composable

// Preview content for SubscriptionInlineCell.
object `ComposableSingletons$SubscriptionInlineCellKt` {
    internal var lambda1: @Composable () -> Unit = {
        SubscriptionInlineCell(
            channelName = "askdasdasdasd",
            channelImage = ""
        )
    }

    /**
     * This name has a newline, so the cell gets a two-line channel name.
     */
    internal var lambda2: @Composable () -> Unit = {
        SubscriptionInlineCell(
            channelName = "asd\nasdasd",
            channelImage = ""
        )
    }
}
