package ru.renritec.player.main.ui.settings.domain

/**
 * A row of the player settings panel (written from its callers: PlayerSettingsDialogScreen, which
 * draws one cell per kind, and the cells' click handlers). A menu row shows its title and current
 * value and opens a submenu on click; isSameColor draws the whole row in the inactive colour.
 */
sealed class PlayerSettingsItem {

    class AiSubtitlesHintItem(
        val text: String,
    ) : PlayerSettingsItem()

    class AutoplayItem(
        val title: String,
        val value: String,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem()

    class ChoiceItem(
        val title: String,
        val isSelected: Boolean = false,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem()

    class ErrorItem(
        val message: String,
    ) : PlayerSettingsItem()

    object LoadingItem : PlayerSettingsItem()

    class QualityItem(
        val title: String,
        val value: String,
        val isSameColor: Boolean,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem()

    class ReportItem(
        val title: String,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem()

    class SpeedItem(
        val title: String,
        val value: String,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem()

    class SubtitleItem(
        val title: String,
        val value: String,
        val isSameColor: Boolean,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem()

    /** The switch row starts at [checked] and hands the value the switch shows after a tap to [onCheckedChange]. */
    class SwitchItem(
        val title: String,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
    ) : PlayerSettingsItem()

    class TextItem(
        val text: String,
    ) : PlayerSettingsItem()
}
