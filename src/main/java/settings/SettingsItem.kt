package settings

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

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

/**
 * The rows as the profile screen's state holds them (uikit SettingsOptionsItem): an action row is a
 * clickable row of its icon, texts and arrow, a switch row a toggleable row, a header a header row.
 * Text after a spacer is end-aligned.
 */
fun List<SettingsItem>.toOptionsItems(): ImmutableList<SettingsOptionsItem> = map { item ->
    when (item) {
        is SettingsItem.Action -> SettingsOptionsItem.ClickableItem(
            primaryIconId = item.icon,
            components = (item.text.toComponents() +
                listOfNotNull(SettingsOptionsComponent.ArrowIcon.takeIf { item.showArrow })).toPersistentList(),
            onClick = item.callback,
        )
        is SettingsItem.Switch -> SettingsOptionsItem.ToggleableItem(
            primaryIconId = null,
            components = (item.text.toComponents() + SettingsOptionsComponent.Switch(item.checked)).toPersistentList(),
            drawDividerWithOffset = false,
            isSwitchOn = item.checked,
            onCheckedChanged = item.callback,
        )
        is SettingsItem.Header -> SettingsOptionsItem.HeaderItem(
            headerText = item.text,
            isPrimaryContainerColor = false,
        )
    }
}.toPersistentList()

private fun List<SettingsTextPart>.toComponents(): List<SettingsOptionsComponent> {
    var afterSpacer = false
    return mapNotNull { part ->
        when (part) {
            is SettingsTextPart.Text -> SettingsOptionsComponent.Text(
                text = part.text,
                isPrimary = part.isPrimary,
                textColor = part.textColor,
                isEndAlign = afterSpacer,
            )
            SettingsTextPart.Spacer -> {
                afterSpacer = true
                null
            }
        }
    }
}
