package ru.renritec.player.main.ui.settings.domain

/**
 * One row of the player settings panel. No file held this type; written from its callers
 * (`PlayerSettingsDialogScreen` draws a cell for each kind and reads these fields, the cell click
 * handlers call the item's callbacks).
 */
sealed interface PlayerSettingsItem {
    data class AiSubtitlesHintItem(val text: String) : PlayerSettingsItem

    data class AutoplayItem(val title: String, val value: String, val onClick: () -> Unit) : PlayerSettingsItem

    data class ChoiceItem(val title: String, val onClick: () -> Unit) : PlayerSettingsItem

    data class ErrorItem(val message: String) : PlayerSettingsItem

    object LoadingItem : PlayerSettingsItem

    data class QualityItem(
        val title: String,
        val value: String,
        val isSameColor: Boolean,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem

    data class ReportItem(val title: String, val onClick: () -> Unit) : PlayerSettingsItem

    data class SpeedItem(val title: String, val value: String, val onClick: () -> Unit) : PlayerSettingsItem

    data class SubtitleItem(
        val title: String,
        val value: String,
        val isSameColor: Boolean,
        val onClick: () -> Unit,
    ) : PlayerSettingsItem

    data class SwitchItem(val title: String, val onCheckedChange: (Boolean) -> Unit) : PlayerSettingsItem

    data class TextItem(val text: String) : PlayerSettingsItem
}
