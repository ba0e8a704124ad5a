/*
 * Describes what the phone confirmation screen shows: either the Init object, or the entered code
 * with its context.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

internal sealed interface PhoneConfirmUiState {
    data object Init : PhoneConfirmUiState
    /**
     * When failure is left out it stays null, so no error message is set.
     */
    data class Content(
        val confirmCode: String,
        val phone: String?,
        val codeLength: Int,
        val nextAvailableFrom: OffsetDateTime,
        val isProgress: Boolean,
        val failure: String? = null
    ) : PhoneConfirmUiState
}
