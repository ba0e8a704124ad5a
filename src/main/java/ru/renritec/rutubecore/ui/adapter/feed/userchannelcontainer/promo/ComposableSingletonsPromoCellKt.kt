/*
 * Holds two composable lambdas that call PromoCell with fixed "Title" and "Description" text. They
 * differ only in the dimension passed, 84.dp or 120.dp, and in the last two arguments.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.promo

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object `ComposableSingletons$PromoCellKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        PromoCell(
            "Title",
            "Description",
            84.dp,
            null,
            null,
        )
    }

    /**
     * Unlike lambda-1, which passes null for both trailing parameters, this one passes an empty
     * string and the Android color int Color.CYAN.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        PromoCell(
            "Title",
            "Description",
            120.dp,
            "",
            Color.CYAN,
        )
    }
}
