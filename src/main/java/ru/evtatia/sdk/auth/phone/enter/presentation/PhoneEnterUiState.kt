/*
 * Describes the phone entry screen as either PreLoad, which holds no data, or Content, which holds
 * the selected calling code, an optional predefined phone and a progress flag.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.runtime.Stable
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

sealed interface PhoneEnterUiState {

    data object PreLoad : PhoneEnterUiState

    @Stable
    data class Content(
        val selectedCountry: CountryCallingCode,
        val predefinedPhone: String? = null,
        val isProgress: Boolean
    ) : PhoneEnterUiState
}
