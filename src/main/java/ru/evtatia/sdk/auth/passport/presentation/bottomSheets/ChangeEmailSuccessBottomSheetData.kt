/*
 * Immutable, Stable-marked holder of a nullable email and a userHadEmail flag.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.runtime.Stable

@Stable
internal data class ChangeEmailSuccessBottomSheetData(
    val email: String?,
    val userHadEmail: Boolean,
)
