/*
 * Maps the JSON platform string of a session to an enum constant; each serial name must match the
 * response value exactly.
 */
package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DevicePlatformDto {
    @SerialName("Браузер")
    BROWSER,

    @SerialName("Телевизор")
    TV,

    @SerialName("Смартфон")
    SMARTPHONE,

    @SerialName("Unknown")
    UNKNOWN,
}
