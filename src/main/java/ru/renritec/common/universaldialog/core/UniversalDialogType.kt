/*
 * Composition local for the current UniversalDialogType; reading it where no value is provided
 * throws.
 */
package ru.renritec.common.universaldialog.core

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalUniversalDialogType: ProvidableCompositionLocal<UniversalDialogType> =
    compositionLocalOf {
        error("UniversalDialogType not provided")
    }
