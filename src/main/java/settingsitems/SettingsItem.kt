package settingsitems

import androidx.annotation.StringRes

/**
 * A row of the search filter screen's list (written from its callers, SearchFilterViewModel and
 * SearchFilterFragment): a group header or a selectable option of a group.
 */
sealed interface SettingsItem

/** The title of a group of options. */
data class SettingsHeaderItem(@StringRes val titleRes: Int) : SettingsItem

/**
 * One option of group [groupId]; [value] is what the group's selection is compared with. The
 * separator under the row is shown unless [showBottomSeparator] is false.
 */
data class SettingsOptionItem(
    @StringRes val title: Int,
    val value: Int,
    val groupId: Int,
    val onOptionClick: () -> Unit,
    val isSelected: Boolean,
    val showBottomSeparator: Boolean = true,
) : SettingsItem {
    /** The same option with its selection set to [selected]. */
    fun withSelected(selected: Boolean): SettingsOptionItem = copy(isSelected = selected)
}
