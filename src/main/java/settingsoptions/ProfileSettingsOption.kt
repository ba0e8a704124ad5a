package settingsoptions

import kotlinx.collections.immutable.ImmutableList

/** A row of the profile settings (written from the profile settings view model): its icon, its texts and its click. */
sealed interface ProfileSettingsOption {
    data class Item(
        val iconResId: Int,
        val text: ImmutableList<OptionText>,
        val clickable: Boolean,
        val onClick: () -> Unit,
    ) : ProfileSettingsOption
}
