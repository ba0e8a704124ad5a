package settings

import ru.renritec.uikit.main.adapters.settings.options.TextColor

/**
 * A part of a settings row's text (written from its caller, the profile view model): a text in
 * the primary or secondary style and colour, or the spacer that pushes what follows to the end.
 */
sealed interface SettingsTextPart {

    data class Text(
        val text: String,
        val isPrimary: Boolean = true,
        val textColor: TextColor = TextColor.Primary,
    ) : SettingsTextPart

    data object Spacer : SettingsTextPart
}
