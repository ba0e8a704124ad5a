/*
 * Shows a CorePlayer's video in a Compose layout, either through SurfaceHost or through
 * AndroidEmbeddedExternalSurface, depending on renderType. Both paths share one init callback that
 * gives the new Surface to the player with setVideoSurface and calls clearVideoSurface when that
 * surface is destroyed. The player's videoAspectRatio flow and scalingMode are passed to
 * SurfaceContainer for sizing. A drawWithContent step asks canRenderSurface on the remembered
 * surface state whether to draw the video content; when it declines, only the background remains.
 */
package ru.renritec.player.ui.surface.common.v2

import android.view.Surface
import androidx.compose.foundation.AndroidEmbeddedExternalSurface
import androidx.compose.foundation.AndroidExternalSurfaceScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.isSpecified
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.ui.surface.common.v2.internal.SurfaceContainer
import ru.renritec.player.ui.surface.common.v2.internal.SurfaceHost
import ru.renritec.player.ui.surface.common.v2.internal.rememberSurfaceState

/**
 * Surface для отображения видео (версия 2).
 *
 * @param modifier [Modifier] для поверхности.
 * @param player Плеер с видео для отображения.
 * @param scalingMode Метод растягивания (масштабирования видео).
 * @param renderType Тип поверхности: [PlayerSurfaceV2Type.SURFACE_VIEW] [PlayerSurfaceV2Type.TEXTURE_VIEW].
 * @param clipContent Обрезать ли содержимое по границам поверхности.
 * @param backgroundColor Цвет бэкграунда поверхности, который отображается, если видео пустое.
 * Если не указан, бэкграунд останется прозрачным.
 * @param onClick Действие, обрабатывающее клик на [PlayerSurfaceV2].
 */
@Composable
fun PlayerSurfaceV2(
    modifier: Modifier,
    player: CorePlayer,
    scalingMode: PlayerSurfaceV2ResizeMode = PlayerSurfaceV2ResizeMode.FIT,
    renderType: PlayerSurfaceV2Type = PlayerSurfaceV2Type.SURFACE_VIEW,
    clipContent: Boolean = true,
    backgroundColor: Color = Color.Unspecified,
    allowTunneling: Boolean = false,
    onClick: () -> Unit = remember { {} },
) {
    // An unspecified color falls back to Transparent, so the background modifier is always applied
    // but paints nothing unless a color was given.
    val isBackgroundColored = (backgroundColor.isSpecified)
    val bgColor = when {
        isBackgroundColored -> backgroundColor
        else -> Color.Transparent
    }
    // The callbacks below read currentPlayer.value when they run, so a new player argument is used
    // without recreating them.
    val currentPlayer = rememberUpdatedState(player)
    // The flow value may be null; it is passed on as 0f further down.
    val aspectRatio = player.videoAspectRatio.collectAsState()
    // allowTunneling is used only here, when the surface state is created.
    val surfaceState = rememberSurfaceState(allowTunneling)
    val onSurfaceCreated: (Surface) -> Unit =
        remember(currentPlayer) { { surface: Surface -> currentPlayer.value.setVideoSurface(surface) } }
    val onSurfaceDestroyed: (Surface) -> Unit =
        remember(currentPlayer) { { surface: Surface -> currentPlayer.value.clearVideoSurface(surface) } }
    // Hands the surface to the player once it exists and takes it back when it is destroyed.
    val onSurfaceInitialized: AndroidExternalSurfaceScope.() -> Unit =
        remember(onSurfaceCreated, onSurfaceDestroyed) {
            {
                // The width and height given with the surface are ignored; only the Surface itself
                // goes to the player.
                onSurface { surface, _, _ ->
                    onSurfaceCreated.invoke(surface)

                    // The destroy handler is registered per surface, so each clearVideoSurface
                    // call gets the same Surface that setVideoSurface received.
                    surface.onDestroyed {
                        onSurfaceDestroyed.invoke(surface)
                    }
                }
            }
        }

    // Content is drawn only when canRenderSurface returns true; the background comes earlier in
    // the modifier chain, so it is drawn either way.
    val drawSurface: ContentDrawScope.() -> Unit = remember(surfaceState) {
        { if (canRenderSurface(surfaceState)) drawContent() }
    }

    // Clicks use a remembered interaction source with a null indication, so no ripple is shown;
    // clipToBounds is added only when clipContent is true.
    val contentModifier = modifier
        .background(bgColor)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        )
        .composed { takeIf { clipContent }?.clipToBounds() ?: this }
        .fillMaxSize()
        .drawWithContent(drawSurface)

    SurfaceContainer(
        modifier = contentModifier,
        aspectRatio = aspectRatio.value ?: 0f,
        scalingMode = scalingMode,
    ) {
        when (renderType) {
            PlayerSurfaceV2Type.SURFACE_VIEW -> {
                // Only this SurfaceView branch reports rendered surfaces to surfaceState through
                // onSurfaceRendered.
                SurfaceHost(
                    isOpaque = false,
                    onSurfaceRendered = remember(surfaceState) {
                        { surface: Surface -> surfaceState.onSurfaceRendered(surface) }
                    },
                    onSurfaceCreated = onSurfaceInitialized
                )
            }

            PlayerSurfaceV2Type.TEXTURE_VIEW -> {
                // The TextureView branch uses the shared init callback directly as onInit, with no
                // rendered-surface reporting.
                AndroidEmbeddedExternalSurface(
                    isOpaque = false,
                    onInit = onSurfaceInitialized
                )
            }
        }
    }
}
