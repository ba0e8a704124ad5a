/*
 * Shows a player's video inside a black, clickable box that clips its content. While the view
 * model reports the surface as visible, it embeds an AspectRatioFrameLayout holding a SurfaceView
 * and hands that surface to the player when the player offers the set-video-surface command. The
 * player's aspect ratio flow drives the frame's ratio and hides the view while the ratio is zero.
 */
package ru.renritec.player.ui.surface.common.composable

import android.view.SurfaceView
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
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.AspectRatioFrameLayout

import ru.renritec.player.core.player.Player
import surface.PlayerViewModel

/**
 * By default the view model comes from PlayerViewModel.Factory(player); a null resizeMode leaves
 * the frame's own resize mode untouched.
 */
@Composable
fun PlayerSurface(
    player: Player,
    modifier: Modifier = Modifier,
    viewModel: PlayerViewModel = viewModel(factory = PlayerViewModel.Factory(player)),
    onClick: () -> Unit = {},
    resizeMode: Int? = null
) {
    // The null indication lets taps call onClick with no ripple, and clipToBounds stops the
    // centred frame from drawing outside the box.
    Box(
        modifier = modifier.background(Color.Black).clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick).clipToBounds()
    ) {
        // Both flows are collected as state, so a new aspect ratio or visibility value triggers
        // recomposition and reaches the frame through update.
        val playerAspectRatio by player.aspectRatio.collectAsState()
        val isSurfaceVisible by viewModel.isVisible.collectAsState()

        // When visibility turns false the AndroidView leaves composition, and a later true runs
        // factory again, building a new SurfaceView.
        if (isSurfaceVisible) {
            AndroidView(
                modifier = Modifier
                    .align(Alignment.Center)
                    // Keep the surface hidden while the aspect ratio is zero
                    .alpha(
                        if (playerAspectRatio != 0F) {
                            1f
                        } else {
                            0F
                        }
                    ),
                update = {
                    it.setAspectRatio(playerAspectRatio ?: 0F)
                },
                factory = { context ->
                    AspectRatioFrameLayout(context).apply {
                        // Neither view takes clicks or focus, so taps and focus fall through to
                        // the Box's clickable handler.
                        isClickable = false
                        isFocusable = false
                        isFocusableInTouchMode = false
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        // The factory sets the first ratio, and update keeps it in step with later
                        // values.
                        setAspectRatio(playerAspectRatio ?: 0F)
                        val surface = SurfaceView(context).apply {
                            isClickable = false
                            isFocusable = false
                            isFocusableInTouchMode = false
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                        addView(surface)
                        if (player.isCommandAvailable(androidx.media3.common.Player.COMMAND_SET_VIDEO_SURFACE)) {
                            // Clearing the current surface before attaching this one leaves the
                            // player rendering only to the new SurfaceView.
                            player.clearVideoSurface()
                            player.setVideoSurfaceView(surface)
                        }
                        // The resize mode is applied only when the caller passes one.
                        resizeMode?.let { this.resizeMode = it }
                    }
                }
            )
        }
    }
}
