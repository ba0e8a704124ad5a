/*
 * Holds one shared composable lambda that draws the ic_button_back drawable at 24 dp, tinted with
 * the theme's default icon color and with no content description.
 */
package ru.renritec.player.main.ui.shorts

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColors

object ComposableSingletons {
    object ShortsPlayerKt {
        /**
         * Exposed as a static field for Java callers, so every caller gets the same lambda
         * instance.
         */
        @JvmField
        val playerIconLambda: @Composable () -> Unit = {
            val painter = painterResource(ru.renritec.uikit_legacy.R.drawable.ic_button_back)
            val color = RenritecColors.defaultIconColor()
            Icon(painter, null, Modifier.size(24.dp), color)
        }
    }
}
