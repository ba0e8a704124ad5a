/*
 * Defines the immutable pieces a settings option can be built from: a check, arrow or drawable
 * icon, active or inactive switches, header text, plain or annotated text, and a title paired with
 * info that changes over time. The info arrives through a StateFlow whose InfoState moves between
 * loading, error and data.
 */
package ru.renritec.uikit.main.adapters.settings.options

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.JvmInline

/**
 * Because the interface is sealed, a when over it can cover every variant without an else branch.
 */
sealed interface SettingsOptionsComponent {
    object CheckIcon : SettingsOptionsComponent
    @JvmInline
    value class Icon(@DrawableRes val drawableId: Int) : SettingsOptionsComponent
    object ArrowIcon : SettingsOptionsComponent
    @JvmInline
    value class Switch(val isChecked: Boolean) : SettingsOptionsComponent
    /**
     * InactiveSwitch has the same single flag as Switch, so only the type tells the two apart.
     */
    @JvmInline
    value class InactiveSwitch(val isChecked: Boolean) : SettingsOptionsComponent

    @JvmInline
    value class HeaderText(val text: String) : SettingsOptionsComponent

    /**
     * With the defaults, the text is one line, primary, start-aligned, and null style means no
     * style override.
     */
    data class Text(
        val text: String,
        val maxLines: Int = 1,
        val isPrimary: Boolean = true,
        val textColor: TextColor = TextColor.Primary,
        val isEndAlign: Boolean = false,
        val style: TextStyle? = null
    ) : SettingsOptionsComponent
    data class AnnotatedText(
        val text: AnnotatedString,
        val maxLines: Int = 1,
        val isPrimary: Boolean = true,
        val textColor: TextColor = TextColor.Primary,
        val style: TextStyle? = null,
    ) : SettingsOptionsComponent

    /**
     * infoFlow has no default, so every caller must supply one, and a StateFlow always holds a
     * current InfoState, such as Loading.
     */
    data class TextWithUpdatableInfo(
        val title: String,
        val titleMaxLines: Int = 1,
        val titleTextColor: TextColor = TextColor.Primary,
        val titleIsEndAlign: Boolean = false,
        val titleStyle: TextStyle? = null,
        val isPrimary: Boolean = true,
        val infoFlow: StateFlow<InfoState>,
    ) : SettingsOptionsComponent {

        sealed interface InfoState {
            data object Loading : InfoState
            data class Error(val message: String) : InfoState
            /**
             * isNeedShowIcon and iconResource are separate fields, and nothing here requires an
             * icon id when the flag is true.
             */
            data class Data(
                val text: String,
                val textColor: Color,
                val isNeedShowIcon: Boolean = false,
                @DrawableRes val iconResource: Int? = null,
            ) : InfoState
        }
    }
}
