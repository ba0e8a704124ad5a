// Written from its caller (ProfileSettingsFragment): the signed-in user's settings, a back bar over their rows.
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.ProfileSettingsGender
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import settingsoptions.OptionText
import settingsoptions.ProfileSettingsOption

/**
 * Renders the settings from the view model's UI state and recomposes on each new state. The option
 * rows appear only in the Data state, and the gender picker overlays the screen while
 * `showGenderDialog` is set.
 */
@Composable
internal fun ProfileSettingsScreen(viewModel: ProfileSettingsViewModel) {
    // `collectAsState` starts from the StateFlow's current value. It restarts collection if
    // `getUiState` returns a different flow instance on a later recomposition.
    val state by viewModel.getUiState().collectAsState()
    Column {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.renritec_profile_settings_title),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = ProfileSettingsBackPressedAction(viewModel),
        )
        // The rows show only with the signed-in user's data; loading and the stub show none.
        if (state.visibleState == ProfileSettingsViewModel.InternalState.Data) {
            LazyColumn {
                // Every option is matched against the Item case and drawn as a row; the `when` has
                // no other branch.
                items(state.options) { option ->
                    when (option) {
                        is ProfileSettingsOption.Item -> ProfileSettingsRow(option)
                    }
                }
            }
        }
    }
    // The gender row's dialog: a pick saves the gender, a dismiss only closes it.
    if (state.showGenderDialog) {
        // One dismiss action serves both the dialog's dismiss request and every gender button.
        val dismiss = ProfileSettingsDismissGenderAction(viewModel)
        // The dialog sits outside the Column's condition, so it can show even while the rows are
        // hidden.
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.profile_settings_gender_title)) },
            buttons = {
                Column {
                    // There is one button per `ProfileSettingsGender` entry, in declaration order,
                    // labelled by its `titleRes`. A tap closes the dialog first and then hands the
                    // picked gender to the view model.
                    ProfileSettingsGender.entries.forEach { gender ->
                        TextButton(onClick = { dismiss(); viewModel.onGenderSelected(gender) }) { Text(stringResource(gender.titleRes)) }
                    }
                }
            },
        )
    }
}

/**
 * Draws one option: its icon, then its text parts stacked in list order.
 */
@Composable
private fun ProfileSettingsRow(item: ProfileSettingsOption.Item) {
    // Clicks are off when `item.clickable` is false. Because padding follows `clickable`, the
    // padded area is part of the touch target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = item.clickable, onClick = item.onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no content description, accessibility services read only the row's texts.
        Icon(painterResource(item.iconResId), contentDescription = null, modifier = Modifier.padding(end = 16.dp))
        Column {
            // A title part uses `body1` and any other text part uses `body2`. A Separator draws a
            // divider at its place in the list.
            item.text.forEach { part ->
                when (part) {
                    is OptionText.Text -> Text(text = part.text, style = if (part.isTitle) MaterialTheme.typography.body1 else MaterialTheme.typography.body2)
                    OptionText.Separator -> Divider()
                }
            }
        }
    }
}
