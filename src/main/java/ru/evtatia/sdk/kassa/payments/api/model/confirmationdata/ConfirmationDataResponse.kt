/*
 * Models the confirmation data of a payment response. Jackson picks the concrete variant of the
 * sealed interface from the JSON "type" property.
 */
package ru.evtatia.sdk.kassa.payments.api.model.confirmationdata

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * A type value that is not listed in JsonSubTypes maps to UnknownConfirmationDataResponse through
 * defaultImpl.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    defaultImpl = ConfirmationDataResponse.UnknownConfirmationDataResponse::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = ConfirmationDataResponse.SbpConfirmationDataResponse::class, name = "sbp"),
    JsonSubTypes.Type(value = ConfirmationDataResponse.SberPayConfirmationDataResponse::class, name = "sberbank"),
)
sealed interface ConfirmationDataResponse {
    data class SbpConfirmationDataResponse(
        @JsonProperty("url")
        val url: String
    ) : ConfirmationDataResponse

    /**
     * Only apiKey is declared nullable, unlike the other three fields.
     */
    data class SberPayConfirmationDataResponse(
        @JsonProperty("merchant_login") val merchantLogin: String,
        @JsonProperty("order_id") val orderId: String,
        @JsonProperty("order_number") val orderNumber: String,
        @JsonProperty("api_key") val apiKey: String?,
    ) : ConfirmationDataResponse

    /**
     * A field-free singleton, so an unrecognised variant keeps none of its JSON payload.
     */
    data object UnknownConfirmationDataResponse : ConfirmationDataResponse
}
