package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

/**
 * Data class representing the email technical support bottom sheet.
 *
 * @param explanationText explanation text shown to the user.
 */
internal data class EmailTechnicalSupportBottomSheetData(
    val explanationText: String,
)
