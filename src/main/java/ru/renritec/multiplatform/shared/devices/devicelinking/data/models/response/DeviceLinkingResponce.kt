/*
 * Holds a decoded device-linking response for kotlinx.serialization; every property defaults to
 * null, so a JSON body lacking any key still decodes, and snake_case keys map through SerialName.
 */
package ru.renritec.multiplatform.shared.devices.devicelinking.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceLinkingResponce(
    @SerialName("user_code") val userCode: String? = null,
    val client: Client? = null,
    @SerialName("expires_in") val expiresIn: Float? = null,
    val scope: String? = null,
    val user: Int? = null,
    val device: Device? = null
){
    @Serializable
    data class Client(
        val name: String? = null,
    )

    /**
     * Nested device record; its created_ts timestamp is kept as an unparsed string.
     */
    @Serializable
    data class Device(
        val id: Int? = null,
        val user: Int? = null,
        val name: String ? = null,
        val description: String? = null,
        @SerialName("created_ts") val createdTs: String? = null
    )
}
