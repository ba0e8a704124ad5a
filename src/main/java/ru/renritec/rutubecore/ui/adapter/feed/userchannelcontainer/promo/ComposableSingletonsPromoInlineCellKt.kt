/*
 * Holds two composable lambdas that each call PromoInlineCell with a 124.dp dimension, an empty
 * string and a no-op lambda, so both calls receive identical arguments.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object `ComposableSingletons$PromoInlineCellKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        PromoInlineCell(
            124.dp,
            "",
            {}
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        PromoInlineCell(
            124.dp,
            "",
            {}
        )
    }
}
