package ru.renritec.adsdk.internal.onlineconfig.datasource.model

import com.google.gson.annotations.SerializedName

/**
 * A missing features key is meant to yield an empty list rather than no features object.
 */
internal data class OnlineConfigDTO(
    @SerializedName("features")
    val features: List<Feature> = emptyList(),
) {

    data class Feature(
        @SerializedName("code")
        val code: String,

        @SerializedName("enabled")
        val enabled: Boolean,

        @SerializedName("parameters")
        val parameters: List<Parameter>
    ) {

        /**
         * Every payload field is nullable; payloadType is a plain string and is not checked here
         * against which payload is present.
         */
        data class Parameter(
            @SerializedName("code")
            val code: String,

            @SerializedName("type")
            val payloadType: String,

            @SerializedName("string")
            val payloadString: String?,

            @SerializedName("int")
            val payloadInt: Int?,

            @SerializedName("float")
            val payloadFloat: Float?,

            @SerializedName("bool")
            val payloadBool: Boolean?,

        )
    }
}
