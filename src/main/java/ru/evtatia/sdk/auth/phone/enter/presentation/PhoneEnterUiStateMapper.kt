/*
 * Converts PhoneEnter.State into PhoneEnterUiState. PreLoad stays PreLoad, and every other state
 * becomes Content, with isProgress true only for Loading.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/**
 * The when expression has no else branch, so it must cover every State subtype. Only State.Content
 * passes its phone through, so Dialog and Loading get the default null predefinedPhone.
 */
internal fun PhoneEnter.State.mapToUiState(): PhoneEnterUiState = when (this) {
    PhoneEnter.State.PreLoad -> PhoneEnterUiState.PreLoad

    is PhoneEnter.State.Dialog -> PhoneEnterUiState.Content(
        selectedCountry = content.selectedCountry,
        isProgress = false
    )

    is PhoneEnter.State.Content -> PhoneEnterUiState.Content(
        selectedCountry = selectedCountry,
        predefinedPhone = phone,
        isProgress = false
    )

    is PhoneEnter.State.Loading -> PhoneEnterUiState.Content(
        selectedCountry = selectedCountry,
        isProgress = true
    )
}
