package ru.evtatia.sdk.auth.phone.enter

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/** The phone entry screen's contract. */
object PhoneEnter {

    sealed class State {
        data object PreLoad : State()
        data class Content(val selectedCountry: CountryCallingCode, val phone: String? = null) : State()
        data class Loading(val selectedCountry: CountryCallingCode) : State()
        /** A dialog over the entered [content]. */
        data class Dialog(val content: Content) : State()
    }
}
