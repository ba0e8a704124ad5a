/*
 * Holds the country calling-code screen's single state, the list of codes it shows.
 */
package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/** The country-code list's contract. */
object PhoneCountries {

    sealed class State {
        data class Content(val list: List<CountryCallingCode>) : State()
    }
}
