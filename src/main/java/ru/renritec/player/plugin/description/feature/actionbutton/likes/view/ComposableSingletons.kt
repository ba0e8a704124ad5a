/*
 * Holds a mutable composable lambda that renders PanelButtonsLikes with the like marked selected.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.likes.view

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    object PanelButtonsLikesKt {

        var content: @Composable () -> Unit = {
            PanelButtonsLikes(isLikeSelected = true)
        }
    }
}
