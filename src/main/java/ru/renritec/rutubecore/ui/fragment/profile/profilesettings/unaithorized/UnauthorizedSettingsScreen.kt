/*
 * Shows the settings screen for a signed-out user. The public screen gets its view model from
 * Koin, collects the view state, and hands the options list and back handler to a private layout.
 * That layout paints a full-size surface in the theme's neutral colour and delegates the rendering
 * to UnauthorizedSettingsContent.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
// Mended: the built view state's options (SettingsOptionsItem), its lifecycle collector and the theme's colours.
import androidx.compose.material.MaterialTheme
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * Takes an ImmutableList so Compose can treat the items as stable and skip recomposing when the
 * same list arrives.
 */
@Composable
private fun UnauthorizedSettingsLayout(
    items: ImmutableList<SettingsOptionsItem>,
    onBackPressed: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.extendedColors.neutral1to900
    ) {
        UnauthorizedSettingsContent(
            items = items,
            onBackPressed = onBackPressed,
        )
    }
}

@Composable
fun UnauthorizedSettingsScreen() {
    val vm = koinViewModel<UnauthorizedSettingsViewModel>()
    // Each new view state read through the delegate recomposes the screen with its current
    // options.
    val viewState by vm.viewState.collectAsStateWithLifecycle()
    UnauthorizedSettingsLayout(
        items = viewState.options,
        onBackPressed = vm::onBackPressed,
    )
}
