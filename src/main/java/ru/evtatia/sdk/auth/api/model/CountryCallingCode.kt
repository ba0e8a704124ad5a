package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/**
 * A country the phone screens offer: its calling prefix ("+7"), its code and its title.
 */
@Serializable
data class CountryCallingCode(
    val phonePrefix: String,
    val countryCode: String,
    val title: String,
)
