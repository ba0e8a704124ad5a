/*
 * Maps the picker's domain state to UI state, selecting the first country when none is given.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

/**
 * If selectedCountry is null and the list is empty, first() throws NoSuchElementException.
 */
internal fun PhoneCountries.State.mapToUiState(
    selectedCountry: CountryCallingCode?
): PhoneCountriesUiState.Content = when (this) {
    is PhoneCountries.State.Content -> PhoneCountriesUiState.Content(
        countries = list,
        selectedCountry = selectedCountry ?: list.first()
    )
}
