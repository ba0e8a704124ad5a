package ru.renritec.player.ui.utils.dialog

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalPlayerDialogType: ProvidableCompositionLocal<PlayerDialogType> = compositionLocalOf {
    // Reading this without a provider above throws IllegalStateException during composition.
    error("UniversalDialogType not provided")
}

/**
 * How a player dialog is shown: a general dialog, a bottom-sheet panel or a standard bottom sheet
 * (chosen by [PlayerDialogDisplayStrategyResolver]).
 */
enum class PlayerDialogType {
    GENERAL,
    BOTTOM_SHEET_PANEL,
    BOTTOM_SHEET_STANDARD,
}
