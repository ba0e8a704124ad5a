/*
 * Renders one page of a shorts pager as stacked layers in a Box, where later children draw over
 * earlier ones. Every page gets a first-frame preview when it has a media item, plus the shared
 * overlay. Only the page whose index equals currentPage also gets the player surface, seek
 * controls, loading indicator, play/pause icon and player stub, all bound to the one player passed
 * in. Each view model comes from viewModel with an initializer remembered per player, so the
 * player given at creation time is the one it wraps.
 */
package ru.renritec.player.main.ui.shorts.composables

import android.graphics.drawable.ColorDrawable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem

import coil.compose.AsyncImage
import coil.request.ImageRequest

import loading.Loading
import messages.messageFor
import playpause.PlayPauseViewModel
import testing.withTestTag

import ru.renritec.player.core.player.RenritecPlayer
import ru.renritec.player.main.ui.seek.SeekControls
import ru.renritec.player.main.ui.shorts.viewmodels.ShortsPlayerViewModel
import ru.renritec.player.main.ui.shorts.viewmodels.ShortsSurfaceViewModel
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPlugin
import ru.renritec.player.plugin.renritec.stub.ui.RenritecPlayerStub
import ru.renritec.player.ui.loading.renritec.RenritecShortsLoadingViewModel
import ru.renritec.player.ui.playpause.renritec.PlayPauseStubIcon
import ru.renritec.player.ui.surface.common.v2.PlayerSurfaceV2
import ru.renritec.player.ui.surface.common.v2.PlayerSurfaceV2ResizeMode
import ru.renritec.uikit.utils.withInsetsPadding

@Composable
fun ShortVideoPage(
    player: RenritecPlayer,
    index: Int,
    mediaItem: MediaItem?,
    currentPage: Int,
    shortsPlayerViewModel: ShortsPlayerViewModel,
) {
    // Order matters: the preview sits at the bottom, the surface covers it once visible, and the
    // controls and stub are drawn last so they stay on top.
    Box {

        if (mediaItem != null) {
            DrawFirstFrame(mediaItem)
        }

        // Attaching the surface only on the current page keeps the shared player rendering into a
        // single surface, and neighbouring pages show just their preview.
        if (index == currentPage) {
            Box {
                val playerViewModel: PlayPauseViewModel = viewModel(
                    initializer = remember(player) { { _: CreationExtras -> PlayPauseViewModel(player) } }
                )
                val surfaceViewModel: ShortsSurfaceViewModel = viewModel(
                    initializer = remember(player) { { _: CreationExtras -> ShortsSurfaceViewModel(player) } }
                )
                // Hiding uses alpha rather than dropping the surface from composition, so the
                // surface stays attached while the preview underneath shows through.
                val isSurfaceHidden by surfaceViewModel.isSurfaceHidden().collectAsState()

                // ZOOM fills the page and crops the video, which matches the Crop scaling of the
                // preview image.
                PlayerSurfaceV2(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (isSurfaceHidden) 0f else 1f),
                    player = player,
                    resizeMode = PlayerSurfaceV2ResizeMode.ZOOM,
                    onClick = playerViewModel::onClick,
                )
            }
        }

        // The overlay is composed for every page, not just the current one, so it is visible while
        // the user swipes between pages.
        ShortVideoPageOverlay(
            index,
            shortsPlayerViewModel
        )

        if (index == currentPage) {
            Box(modifier = Modifier.fillMaxSize()) {
                val descriptionPlugin = remember {
                    // Throws during composition when no RenritecDescriptionPlugin is attached.
                    // Without a key, remember runs the lookup once while this Box stays composed,
                    // so a new player instance does not trigger a new lookup.
                    player.plugins.firstOrNull { it is RenritecDescriptionPlugin } as RenritecDescriptionPlugin?
                        ?: error(
                            messageFor(RenritecDescriptionPlugin::class.java, " plugin not attached to the player")
                        )
                }
                SeekControls(
                    player = player,
                    expanded = true,
                    descriptionController = descriptionPlugin.descriptionController,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .withInsetsPadding()
                        .padding(
                            start = 12.dp,
                            end = 12.dp,
                            bottom = 32.dp
                        ),
                    isShortcutsVisible = true,
                )
                // The initializer only runs when the store has no view model of this type yet;
                // otherwise the existing instance is returned and the remembered lambda is
                // ignored.
                val loadingViewModel: RenritecShortsLoadingViewModel = viewModel(
                    initializer = remember(player) { { _: CreationExtras -> RenritecShortsLoadingViewModel(player) } }
                )
                Loading(
                    viewModel = loadingViewModel,
                    modifier = Modifier.align(Alignment.Center),
                )

                // Without a key, viewModel resolves by class within the current store owner, so
                // this returns the same PlayPauseViewModel instance as the surface's click handler
                // uses when both share that owner.
                val playPauseInvisibleViewModel: PlayPauseViewModel = viewModel(
                    initializer = remember(player) { { _: CreationExtras -> PlayPauseViewModel(player) } }
                )
                PlayPauseStubIcon(
                    // drawable resource id of the icon
                    2131231661,
                    viewModel = playPauseInvisibleViewModel,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .withTestTag("shorts_player_button_play"),
                    size = 48.dp,
                )
                // The stub is the last child and fills the page, so it draws above every other
                // layer of the current page.
                RenritecPlayerStub(
                    modifier = Modifier.fillMaxSize(),
                    player = player
                )
            }
        }
    }
}

/**
 * Shows a still image for a page so it has content before or without video playback.
 */
@Composable
private fun DrawFirstFrame(
    mediaItem: MediaItem
) {
    // The black background fills any area the image leaves transparent, including during loading.
    Box(
        Modifier
            .background(Color.Black)
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).apply {
                // A "FirstFramePreview" string in the metadata extras wins; if extras are null or
                // lack that key, the item's artwork URI is used instead.
                data(mediaItem.mediaMetadata.extras?.getString("FirstFramePreview") ?: mediaItem.mediaMetadata.artworkUri)
                // A transparent placeholder lets the black background show until the image
                // arrives.
                placeholder(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }.build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
