package ru.renritec.player.ui.utils.dialog

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalPlayerDialogType: ProvidableCompositionLocal<PlayerDialogType> = compositionLocalOf {
    // Reading this without a provider above throws IllegalStateException during composition.
    error("UniversalDialogType not provided")
}
