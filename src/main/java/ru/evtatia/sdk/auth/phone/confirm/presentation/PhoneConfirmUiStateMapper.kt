/*
 * Converts the confirmation state into a screen state. The phone, code length and resend time come
 * from the caller, and the entered code comes from the state itself.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * A Progress state becomes Content with isProgress true and failure left null. A Content state
 * becomes isProgress false, and failure gets text from resourceMapper only when error is non-null.
 */
internal fun PhoneConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    phone: String?,
    codeLength: Int,
    nextAvailableFrom: OffsetDateTime
): PhoneConfirmUiState = when (this) {
    is PhoneConfirm.State.Progress -> PhoneConfirmUiState.Content(
        phone = phone,
        codeLength = codeLength,
        confirmCode = confirmCode,
        nextAvailableFrom = nextAvailableFrom,
        isProgress = true
    )

    is PhoneConfirm.State.Content -> PhoneConfirmUiState.Content(
        phone = phone,
        codeLength = codeLength,
        confirmCode = confirmCode,
        nextAvailableFrom = nextAvailableFrom,
        isProgress = false,
        failure = error?.let { resourceMapper.map(it) }
    )
}
