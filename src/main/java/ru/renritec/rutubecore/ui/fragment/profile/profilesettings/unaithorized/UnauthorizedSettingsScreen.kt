package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import ru.renritec.uikit.utils.collectState
import settings.Root
import theme.ThemeManager

/**
 * This layout holds no state. It fills the screen with the theme background and passes the items
 * and back handler through.
 */
@Composable
private fun UnauthorizedSettingsLayout(
    items: ImmutableList<Root.Item>,
    onBackPressed: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ThemeManager.current().background
    ) {
        UnauthorizedSettingsContent(
            items = items,
            onBackPressed = onBackPressed,
        )
    }
}

@Composable
fun UnauthorizedSettingsScreen() {
    // The ViewModel is scoped to the nearest ViewModelStoreOwner, so it survives recomposition.
    val vm = koinViewModel<UnauthorizedSettingsViewModel>()
    // The screen recomposes when view state changes, and only its items are used.
    val viewState by vm.viewState.collectState()
    UnauthorizedSettingsLayout(
        items = viewState.items,
        onBackPressed = vm::onBackPressed,
    )
}
