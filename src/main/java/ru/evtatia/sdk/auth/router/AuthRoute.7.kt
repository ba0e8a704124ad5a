package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * Sealed, so every route lives in this package and module, and a when over AuthRoute can be
 * exhaustive without an else branch.
 */
internal sealed interface AuthRoute {

    /**
     * PhoneEnter defaults this to true, so a caller must pass false explicitly to opt out.
     */
    val isAddedToBackStack: Boolean

    /**
     * Phone entry step: carries the process identity, the available calling codes
     * and the optional prefilled phone data.
     */
    @Serializable
    data class PhoneEnter(
        val processId: String,
        val processType: ProcessType,
        val countryCallingCodes: List<CountryCallingCode>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledPhone: String? = null,
        val prefilledCountryCallingCode: CountryCallingCode? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute
}
