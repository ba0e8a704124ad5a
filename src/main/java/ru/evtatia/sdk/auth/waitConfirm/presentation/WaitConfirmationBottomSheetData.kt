/*
 * Holds the estimation time used to open the wait-confirmation sheet.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

data class WaitConfirmationBottomSheetData(val estimation: OffsetDateTime)
