package settingsoptions

import ru.renritec.uikit.main.adapters.settings.options.TextColor

/** A piece of a profile settings row (written from the profile settings view model): a text, or the row's separator. */
sealed interface OptionText {
    data class Text(val text: String, val isTitle: Boolean = true, val color: TextColor = TextColor.Primary) : OptionText

    object Separator : OptionText
}
