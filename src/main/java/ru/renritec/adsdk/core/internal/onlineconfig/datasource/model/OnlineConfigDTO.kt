/*
 * Gson model of the online configuration response: features, each with a code, an enabled flag and
 * typed parameters. JSON keys are bound through SerializedName, so Kotlin property names can
 * differ from them.
 */
package ru.renritec.adsdk.core.internal.onlineconfig.datasource.model

import com.google.gson.annotations.SerializedName

/**
 * Its only parameter has a default, so Kotlin generates a no-argument constructor; a response with
 * no features key leaves features as an empty list.
 */
internal data class OnlineConfigDTO(
    @SerializedName("features")
    val features: List<Feature> = emptyList()
) {
    data class Feature(
        @SerializedName("code")
        val code: String,
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("parameters")
        val parameters: List<Parameter> = emptyList()
    ) {
        /**
         * The value arrives in one of the four nullable payload fields; the type is kept as a raw
         * string.
         */
        data class Parameter(
            @SerializedName("code")
            val code: String,
            @SerializedName("type")
            val payloadType: String,
            @SerializedName("string")
            val payloadString: String? = null,
            @SerializedName("int")
            val payloadInt: Int? = null,
            @SerializedName("float")
            val payloadFloat: Float? = null,
            @SerializedName("bool")
            val payloadBool: Boolean? = null,
        )
    }
}
