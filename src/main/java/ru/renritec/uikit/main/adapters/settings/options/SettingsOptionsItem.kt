/*
 * Models the rows of a settings list as one sealed family, so a renderer can handle every row kind
 * with an exhaustive `when`. Each variant supplies an optional icon id and a divider-offset flag.
 * Header, description and checkable rows fix their icon to null and build their component lists
 * from their own fields. Clickable and toggleable rows take their components from the caller and
 * report user input through callbacks.
 */
package ru.renritec.uikit.main.adapters.settings.options

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

sealed interface SettingsOptionsItem {
    val primaryIconId: Int?
    val drawDividerWithOffset: Boolean

    data class HeaderItem(
        val headerText: String,
        val isPrimaryContainerColor: Boolean,
    ) : SettingsOptionsItem {
        /**
         * Typed as `Nothing?`, so a header can never carry an icon.
         */
        override val primaryIconId: Nothing? = null
        override val drawDividerWithOffset: Boolean = false
        /**
         * Built in the class body, not the constructor, so it is left out of `equals`, `hashCode`
         * and `copy`; `copy` rebuilds it from the new `headerText`.
         */
        val components = persistentListOf(
            SettingsOptionsComponent.HeaderText(headerText)
        )
    }

    data class ClickableItem(
        override val primaryIconId: Int? = null,
        val components: ImmutableList<SettingsOptionsComponent>,
        override val drawDividerWithOffset: Boolean = false,
        val onClick: () -> Unit,
    ) : SettingsOptionsItem

    data class ToggleableItem(
        override val primaryIconId: Int?,
        val components: ImmutableList<SettingsOptionsComponent>,
        override val drawDividerWithOffset: Boolean,
        val isSwitchOn: Boolean,
        val onCheckedChanged: (Boolean) -> Unit,
    ) : SettingsOptionsItem

    /**
     * Has no change callback, so the switch only shows `isSwitchOn`; with all defaults the row is
     * empty and the switch is off.
     */
    data class InactiveToggleableItem(
        override val primaryIconId: Int? = null,
        val components : ImmutableList<SettingsOptionsComponent> = persistentListOf(),
        override val drawDividerWithOffset: Boolean = false,
        val isSwitchOn : Boolean = false,
    ) : SettingsOptionsItem

    data class DescriptionItem(
        val descriptionText: AnnotatedString,
        val maxLines: Int,
        val textColor: TextColor,
        val style: TextStyle?,
    ) : SettingsOptionsItem {
        val components = persistentListOf<SettingsOptionsComponent.AnnotatedText>()
        override val primaryIconId: Nothing? = null
        override val drawDividerWithOffset = false
    }

    data class CheckableItem(
        val primaryText: String,
        val showDivider: Boolean,
        val isChecked: Boolean,
        val onCheckClicked: (Boolean) -> Unit,
    ) : SettingsOptionsItem {
        override val primaryIconId: Nothing? = null
        val components = persistentListOf(
            SettingsOptionsComponent.Text(primaryText),
        )

        /**
         * Always true, whatever `showDivider` holds; the two flags are separate fields.
         */
        override val drawDividerWithOffset: Boolean = true
    }
}
