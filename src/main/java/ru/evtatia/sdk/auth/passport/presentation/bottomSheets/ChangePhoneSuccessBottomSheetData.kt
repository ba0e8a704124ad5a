/*
 * Holds the nullable phone number for a phone-change success sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangePhoneSuccessBottomSheetData(
    val phone: String?
)
