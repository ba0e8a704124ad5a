/*
 * Lays out a player surface in a box that spans the available width at a 16:9 ratio, with a reset
 * stub drawn over it.
 */
package ru.renritec.player.main.ui.mode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.player.core.player.Player
import ru.renritec.player.ui.loading.nokeepcontentstub.NoKeepContentOnPlayerResetStub
import ru.renritec.player.ui.surface.common.composable.PlayerSurface

/**
 * Width is resolved before height, so a slot 360 wide gives a box 202.5 tall (360 divided by
 * 16/9).
 */
@Composable
fun PipUiMode(
    modifier: Modifier = Modifier,
    player: Player
) {
    // Растягиваем по ширине с соотношением сторон 16:9
    Box(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .aspectRatio(
                ratio = 16 / 9f,
                matchHeightConstraintsFirst = false,
            )
    ) {
        // Composed first, so inside the Box it is placed beneath the stub that follows.
        PlayerSurface(
            player,
            modifier.fillMaxSize(),
        )
        // Composed last, so it is drawn on top of the player surface.
        NoKeepContentOnPlayerResetStub(
            modifier.fillMaxSize(),
            player,
        )
    }
}
