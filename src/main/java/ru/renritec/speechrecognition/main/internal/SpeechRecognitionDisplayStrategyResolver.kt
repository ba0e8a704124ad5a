package ru.renritec.speechrecognition.main.internal

import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver.WindowConfiguration
import ru.renritec.common.universaldialog.core.UniversalDialogType

/**
 * How the speech recognition dialog is shown (written from its fragment): a dialog on tablets,
 * where the screen draws a fixed-width card, otherwise a bottom sheet the screen fills.
 */
internal class SpeechRecognitionDisplayStrategyResolver : UniversalDialogDisplayStrategyResolver {
    override fun resolveType(rootWindowConfiguration: WindowConfiguration): UniversalDialogType {
        val isTablet = when (rootWindowConfiguration) {
            is WindowConfiguration.Landscape -> rootWindowConfiguration.isTablet
            is WindowConfiguration.Portrait -> rootWindowConfiguration.isTablet
        }
        return if (isTablet) UniversalDialogType.GENERAL else UniversalDialogType.BOTTOM_SHEET_STANDARD
    }
}
