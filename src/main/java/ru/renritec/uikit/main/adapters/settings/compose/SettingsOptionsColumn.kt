/*
 * Lays settings options out in a vertical column, picking a view by each option's runtime type.
 * Only action options produce output. Each one becomes an ActionSettingsView whose title comes
 * from its string resource and whose click handler and arrow flag come straight from the option.
 */
package ru.renritec.uikit.main.adapters.settings.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import settingsoptions.ActionSettingsOption
import settingsoptions.CheckboxSettingsOption
import settingsoptions.DividerSettingsOption
import settingsoptions.HeaderSettingsOption
import settingsoptions.InfoSettingsOption
import settingsoptions.RadioSettingsOption
import settingsoptions.SettingsOption
import settingsoptions.SwitchSettingsOption

@Composable
fun SettingsOptionsColumn(options: ImmutableList<SettingsOption>) {
    Column {
        options.map {
            // Every other listed option type falls into one empty branch, so it takes no space. An
            // empty list gives an empty Column.
            when (it) {
                is ActionSettingsOption -> {
                    ActionSettingsView(
                        stringResource(it.titleResId),
                        onClick = it.onClick,
                        isShowArrow = it.isShowArrow
                    )
                }

                is HeaderSettingsOption,
                is SwitchSettingsOption,
                is CheckboxSettingsOption,
                is RadioSettingsOption,
                is InfoSettingsOption,
                is DividerSettingsOption -> {
                    // Only action options are rendered in this column.
                }
            }
        }
    }
}
