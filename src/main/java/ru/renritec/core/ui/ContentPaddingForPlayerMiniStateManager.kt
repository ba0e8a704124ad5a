// Written from its caller, the upload-info screen: the bottom padding a screen leaves for the minimized player.
package ru.renritec.core.ui

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.app.R
import ru.renritec.player.main.PlayerController

/** The minimized player's height while the player is in mini mode, else no padding. */
class ContentPaddingForPlayerMiniStateManager(
    private val context: Context,
    private val playerController: PlayerController,
) {

    /** The padding, animated between its two values as the player enters and leaves mini mode. */
    @Composable
    fun animatedPadding(): State<Dp> {
        val isMini = playerController.isMiniMode.collectAsState(initial = false)
        val height = context.resources.getDimension(R.dimen.player_minimized_height) / context.resources.displayMetrics.density
        return animateDpAsState(targetValue = if (isMini.value) height.dp else 0.dp, label = "playerPadding")
    }

    /** The same padding, as the category selector's screen reads it. */
    @Composable
    fun getState(): State<Dp> = animatedPadding()
}
