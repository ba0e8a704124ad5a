/*
 * Shows a player's shared video view inside a black, tappable box, letterboxed to the player's
 * aspect ratio. The view model's visibility flag decides whether the native view exists at all.
 * The view comes from obtainSharedSurfaceView, is detached from any earlier parent, and is wrapped
 * in an AspectRatioFrameLayout. Ratio changes are pushed into that layout on each recomposition.
 */
package ru.renritec.player.ui.surface.common.composable

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.AspectRatioFrameLayout
import ru.renritec.player.core.player.Player
import surfacefactory.DefaultSharedSurfaceViewFactory
import surfacefactory.SharedSurfaceViewFactory
import surfaceviewmodel.PlayerViewModel

/**
 * The view model is built with PlayerViewModel.Factory(player) only when the current
 * ViewModelStoreOwner has none yet, so later calls with another player reuse the existing
 * instance.
 */
@Composable
fun SharedPlayerSurface(
    player: Player,
    modifier: Modifier = Modifier,
    sharedSurfaceViewFactory: SharedSurfaceViewFactory = DefaultSharedSurfaceViewFactory(LocalContext.current),
    viewModel: PlayerViewModel = viewModel(factory = PlayerViewModel.Factory(player)),
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() },
    ) {
        val ratio by player.aspectRatio.collectAsState()

        val isVisible by viewModel.isSurfaceVisible.collectAsState()
        // When the flag turns false, AndroidView leaves composition; when it turns true again, the
        // factory runs anew and re-obtains the shared view.
        if (isVisible) {
            AndroidView(
                factory = { viewFactoryContext ->
                    AspectRatioFrameLayout(viewFactoryContext).apply {
                        // The layout takes no clicks or focus itself.
                        isClickable = false
                        isFocusable = false
                        isFocusableInTouchMode = false
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // Only the ratio at creation is used here; later values, with null mapped
                        // to 0f, are applied in update.
                        setAspectRatio(ratio ?: 0f)
                        val playerLayout: View =
                            obtainSharedSurfaceView(player, sharedSurfaceViewFactory)
                        // The shared surface may still be attached to another container.
                        (playerLayout.parent as? ViewGroup)?.removeView(playerLayout)
                        // A View can have only one parent, so addView would throw if the removal
                        // above were skipped.
                        addView(playerLayout)
                    }
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    // Hidden while the aspect ratio is zero.
                    .alpha(if (ratio != 0f) 1f else 0f),
                update = { frameLayout ->
                    frameLayout.setAspectRatio(ratio ?: 0f)
                },
            )
        }
    }
}
