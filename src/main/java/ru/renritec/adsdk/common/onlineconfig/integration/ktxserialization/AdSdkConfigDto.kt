/*
 * Models the online ad configuration as nested immutable data classes that kotlinx.serialization
 * can decode and that can be passed between Android components as Parcelables. A config holds
 * features, and each feature holds parameters. Every property is nullable with a null default, so
 * a missing key decodes to null instead of failing.
 */
package ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.AdSdkOnlineConfig as AdSdkConfig
import unnamed.AdSdkConfigFeature
import unnamed.AdSdkConfigParameter

/**
 * The root also implements AdSdkConfig, so callers can read it through that interface.
 */
@Parcelize
@Serializable
data class AdSdkConfigDto(
    override val features: List<Feature>? = null,
) : AdSdkConfig, Parcelable {

    /**
     * Pairs a feature code and an enabled flag with that feature's list of parameters.
     */
    @Parcelize
    @Serializable
    data class Feature(
        override val code: String? = null,
        override val enabled: Boolean? = null,
        override val parameters: List<Parameter>? = null,
    ) : AdSdkConfigFeature, Parcelable {

        /**
         * Payload fields map to the JSON keys "type", "string", "int", "float" and "bool", so
         * {"code":"x","type":"int","int":5} fills payloadType and payloadInt and leaves the other
         * payloads null.
         */
        @Parcelize
        @Serializable
        data class Parameter(
            override val code: String? = null,
            @SerialName("type")
            override val payloadType: String? = null,
            @SerialName("string")
            override val payloadString: String? = null,
            @SerialName("int")
            override val payloadInt: Int? = null,
            @SerialName("float")
            override val payloadFloat: Float? = null,
            @SerialName("bool")
            override val payloadBool: Boolean? = null,
        ) : AdSdkConfigParameter, Parcelable
    }
}
