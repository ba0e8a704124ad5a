/*
 * Builds sample settings option items for previews: clickable, header, toggleable and checkable.
 * Clickable and toggleable items reuse the component list from
 * PreviewStubSettingsOptionsComponents and can use the download drawable as their primary icon.
 * Every callback is an empty lambda, so interacting with a preview has no effect.
 */
package ru.renritec.uikit.main.view.options.stubs

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

object PreviewStubSettingsOptionsItems {

    fun getPreviewStubClickableItems(
        count: Int = 4
    ): ImmutableList<SettingsOptionsItem> {
        // Fills the list with count identical clickable items, none of them with a primary icon. A
        // count of 4 gives four items, and a negative count makes List throw.
        return List(count) {
            getPreviewStubClickableItem()
        }.toImmutableList()
    }

    fun getPreviewStubClickableItem(
        showPrimaryIcon: Boolean = false
    ): SettingsOptionsItem.ClickableItem {
        return SettingsOptionsItem.ClickableItem(
            primaryIconId = if (showPrimaryIcon) {
                R.drawable.ic_download
            } else {
                null
            },
            components = PreviewStubSettingsOptionsComponents.previewStubSettingsOptionsComponents,
            onClick = {}
        )
    }

    fun getPreviewStubHeaderItem(isPrimaryContainerColor: Boolean): SettingsOptionsItem.HeaderItem {
        return SettingsOptionsItem.HeaderItem(
            headerText = "Какой то текст для проверки заголовка",
            isPrimaryContainerColor = isPrimaryContainerColor
        )
    }

    fun getPreviewStubToggleableItem(
        showPrimaryIcon: Boolean
    ): SettingsOptionsItem.ToggleableItem {
        return SettingsOptionsItem.ToggleableItem(
            primaryIconId = if (showPrimaryIcon) {
                R.drawable.ic_download
            } else {
                null
            },
            components = PreviewStubSettingsOptionsComponents.previewStubSettingsOptionsComponents,
            drawDividerWithOffset = false,
            isSwitchOn = false,
            onCheckedChanged = {}
        )
    }

    fun getPreviewStubCheckableItem(isChecked: Boolean): SettingsOptionsItem.CheckableItem {
        return SettingsOptionsItem.CheckableItem(
            primaryText = "Какой то длинный текст для проверки главного текста",
            showDivider = false,
            isChecked = isChecked,
            onCheckClicked = {}
        )
    }

}
