/*
 * Turns the domain confirmation state into the screen's Content, taking the email and resend time
 * from the caller. The three domain states differ only in the enabled, progress and failure
 * fields.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * The when is an expression without else, so it must cover every State subtype. For example,
 * Invalid with error e yields isConfirmEnabled false and failure
 * resourceMapper.map(e.toFailure()). A null error yields a null failure, and Progress always
 * clears failure.
 */
internal fun EmailConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    email: String,
    nextAvailableFrom: OffsetDateTime
): EmailConfirmUiState.Content =
    when (this) {
        is EmailConfirm.State.Valid -> EmailConfirmUiState.Content(
            confirmCode = code,
            email = email,
            nextAvailableFrom = nextAvailableFrom,
            isConfirmEnabled = true,
            isProgress = false,
            offersIsChecked = offersIsChecked,
            failure = error?.let { resourceMapper.map(it.toFailure()) }
        )

        is EmailConfirm.State.Invalid -> EmailConfirmUiState.Content(
            confirmCode = code,
            email = email,
            nextAvailableFrom = nextAvailableFrom,
            isConfirmEnabled = false,
            isProgress = false,
            offersIsChecked = offersIsChecked,
            failure = error?.let { resourceMapper.map(it.toFailure()) }
        )

        is EmailConfirm.State.Progress -> EmailConfirmUiState.Content(
            confirmCode = code,
            email = email,
            nextAvailableFrom = nextAvailableFrom,
            isConfirmEnabled = false,
            isProgress = true,
            offersIsChecked = offersIsChecked,
            failure = null
        )
    }
