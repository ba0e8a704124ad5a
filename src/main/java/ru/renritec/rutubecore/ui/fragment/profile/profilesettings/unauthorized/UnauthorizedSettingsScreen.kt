/*
 * Draws the settings screen for a signed-out user: a full-size surface with a simple header and,
 * below it, a widget that renders a view state. The public entry point gets its view model from
 * Koin and reads the current view state from it. It unwraps that state and passes it, with the
 * view model's back handler, to a private stateless composable. The header's navigate button is
 * the only action wired here, and it calls onBackPressed on the view model.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unauthorized

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import header.RtHeaderSimple

import org.koin.androidx.compose.koinViewModel

import ru.renritec.rutubecore.R as Rr
import ru.renritec.uikit.main.view.options.widget.RtMainViewStateWidget
import ru.renritec.uikit.utils.collectAsComposeState
import ru.renritec.uikit.utils.headerModifier

import theme.RtTheme
import unauthorized.UnauthorizedViewState
import viewstate.JetpackViewState

/**
 * Stateless layout that takes only state and a callback, so it holds no view model reference
 * itself.
 */
@Composable
private fun UnauthorizedSettings(
    viewState: JetpackViewState<UnauthorizedViewState>,
    onBackPressed: () -> Unit,
) {
    // The surface and header both use backgroundSecondary, so the header shows no separate band of
    // color.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = RtTheme.colors.backgroundSecondary,
    ) {
        Column {
            RtHeaderSimple(
                modifier = Modifier.headerModifier(),
                caption = stringResource(Rr.string.actions_title),
                background = RtTheme.colors.backgroundSecondary,
                onNavigateButtonClick = onBackPressed,
            )

            // Everything below the header comes from the view state; this layout adds no content
            // of its own.
            RtMainViewStateWidget(
                viewState = viewState,
            )
        }
    }
}

@Composable
internal fun UnauthorizedSettingsScreen() {
    // Resolved through the viewModelOf entry in unauthorizedSettingsModule.
    val viewModel = koinViewModel<UnauthorizedSettingsViewModel>()
    // Only wrappedViewState is passed down, not the outer state object the view model holds.
    val viewState = viewModel.viewState.collectAsComposeState().value.wrappedViewState
    UnauthorizedSettings(viewState = viewState, onBackPressed = viewModel::onBackPressed)
}
