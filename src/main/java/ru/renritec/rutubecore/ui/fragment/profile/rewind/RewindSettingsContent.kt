// Written from its caller (RewindSettingsFragment): the rewind settings' back bar with a save action over the step rows.
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsLazyWidget
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar

/**
 * Holds no state besides collecting the options. The caller supplies the row flow and the back and
 * save handlers.
 */
@Composable
internal fun RewindSettingsContent(options: StateFlow<ImmutableList<SettingsOptionsItem>>, onBack: () -> Unit, onSave: () -> Unit) {
    // The flow's current value is drawn first, and each newly emitted list recomposes the rows.
    val items by options.collectAsState()
    Column {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.settings_set_default_interval),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = onBack,
        ) {
            // The save button is passed to the app bar as its trailing content. A tap only calls
            // `onSave`; nothing here tracks whether a value changed.
            TextButton(onClick = onSave) { Text(stringResource(R.string.save)) }
        }
        SettingsOptionsLazyWidget(items = items)
    }
}
