package settings

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableList

/**
 * A row of the profile screen's settings list (written from its caller, the profile view model):
 * an action row with an optional icon and arrow, a switch row, or a section header. The text of
 * a row is made of [SettingsTextPart]s.
 */
sealed interface SettingsItem {

    data class Action(
        @DrawableRes val icon: Int? = null,
        val text: ImmutableList<SettingsTextPart>,
        val showArrow: Boolean = false,
        val callback: () -> Unit,
    ) : SettingsItem

    data class Switch(
        val text: ImmutableList<SettingsTextPart>,
        val checked: Boolean,
        val callback: (Boolean) -> Unit,
    ) : SettingsItem

    data class Header(
        val text: String,
    ) : SettingsItem
}
