package ru.renritec.player.plugin.renritec.description.core.base

/**
 * Gives a visibility answer that combines a settings flag with the screen position.
 */
internal class IsCollapsedWidgetVisibleCheck {

    suspend operator fun invoke(
        isCollapsedWidgetVisibleBySettings: Boolean,
        isScreenBetweenPartialExpandedAndExpanded: Boolean
    ): Boolean {
        // The result is true only when settings allow the widget and the screen is not in that
        // range; for example, settings true and in range gives false.
        return !isScreenBetweenPartialExpandedAndExpanded && isCollapsedWidgetVisibleBySettings
    }
}
