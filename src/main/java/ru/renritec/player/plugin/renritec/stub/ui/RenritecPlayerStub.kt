/*
 * Draws the overlay that StubViewModel asks for over the player: an age-restriction prompt, an
 * error message with retry and link actions, or nothing at all.
 */
package ru.renritec.player.plugin.renritec.stub.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.stub.presentation.StubViewModel

@Composable
internal fun RenritecPlayerStub(
    modifier: Modifier,
    player: MediaSessionPlayer,
    bottomBlock: (@Composable BoxScope.() -> Unit)? = null,
) {
    val context = LocalContext.current
    // The factory runs only when no StubViewModel exists yet for this owner, so a later player or
    // context is not passed to the existing instance.
    val viewModel: StubViewModel = viewModel {
        StubViewModel(
            player = player,
            context = context,
        )
    }
    // Each new value from viewState recomposes this block and can switch which stub is shown.
    when (val viewState = viewModel.viewState.collectAsState().value) {
        is StubViewModel.ViewState.AgeRestricted -> RenritecAgeRestrictionStub(
            modifier = modifier,
            onAcceptAgeRestrictionClick = viewModel::onAcceptAgeRestrictionClick,
        )

        is StubViewModel.ViewState.StubMessage -> RenritecPlaybackErrorStub(
            modifier = modifier,
            backgroundColor = Color.Transparent,
            viewState = viewState,
            onUrlClick = viewModel::onUrlClick,
            onRetryClick = viewModel::onRetryClick,
            overlayContent = bottomBlock,
        )

        // A null state means no stub is needed, so nothing is drawn.
        null -> {
            // show nothing
        }
    }
}
