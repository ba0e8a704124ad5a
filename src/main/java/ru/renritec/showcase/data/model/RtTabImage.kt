/*
 * Pairs a raw image type string with an image value and maps that string to a known enum entry for
 * the tab state and logo checks below.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class RtTabImage(
    val type: String? = null,
    val image: String? = null
): java.io.Serializable {

    /**
     * Matches on the enum's value field, so a null or unknown type gives null and every is-check
     * then returns false.
     */
    fun getImageType(): RtTabImageType? = RtTabImageType.entries.firstOrNull { it.value == type }

    fun isActiveStateImage(): Boolean = getImageType() == RtTabImageType.ACTIVE_BOTTOM_MOB

    fun isInactiveStateImage(): Boolean = getImageType() == RtTabImageType.INACTIVE_BOTTOM_MOB

    fun isLogoFocusedImage(): Boolean = getImageType() == RtTabImageType.TYPE_LOGO_FOCUS

    fun isLogoImage(): Boolean = getImageType() == RtTabImageType.TYPE_LOGO

    @Serializable
    enum class RtTabImageType(val value: String) {
        @SerialName("inactive_bottom_mob") INACTIVE_BOTTOM_MOB("inactive_bottom_mob"),
        @SerialName("active_bottom_mob") ACTIVE_BOTTOM_MOB("active_bottom_mob"),
        @SerialName("tabs_logo") TYPE_LOGO("tabs_logo"),
        @SerialName("tabs_logo_focus") TYPE_LOGO_FOCUS("tabs_logo_focus"),
        /**
         * LOGO has no is-check here and is only reachable through getImageType.
         */
        @SerialName("logo") LOGO("logo")
        ;
    }
}
