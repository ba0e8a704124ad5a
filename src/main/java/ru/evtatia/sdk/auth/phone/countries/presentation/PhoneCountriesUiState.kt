/*
 * Holds what the picker renders: the country list and the selected code, which may be null.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

internal sealed interface PhoneCountriesUiState {

    data class Content(
        val countries: List<CountryCallingCode>,
        val selectedCountry: CountryCallingCode?
    ) : PhoneCountriesUiState
}
