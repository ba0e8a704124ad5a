/*
 * Describes how the ad overlay should behave: hidden controls, close button visibility, whether a
 * link can be opened and its text, and the real skip time. Instances compare, hash and print by
 * all six fields, including linkToGo, which is private and is never read elsewhere in this class.
 */
package ru.renritec.rutubeplayer.player.controller.model

class VastUiInfo(
    val controlsHidden: Boolean,
    val closeAdButtonVisible: Boolean,
    val canOpenLink: Boolean,
    private val linkToGo: String?,
    val realSkipTime: Int,
    val linkText: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VastUiInfo) return false

        if (controlsHidden != other.controlsHidden) return false
        if (closeAdButtonVisible != other.closeAdButtonVisible) return false
        if (canOpenLink != other.canOpenLink) return false
        if (linkToGo != other.linkToGo) return false
        if (realSkipTime != other.realSkipTime) return false
        if (linkText != other.linkText) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans map to 1 or 0 and nulls to 0. With all three flags true, null strings and
        // realSkipTime 0, the fold runs 1, 32, 993, 30783, 954273, 29582463.
        var result = if (controlsHidden) 1 else 0
        result = 31 * result + (if (closeAdButtonVisible) 1 else 0)
        result = 31 * result + (if (canOpenLink) 1 else 0)
        result = 31 * result + (linkToGo?.hashCode() ?: 0)
        result = 31 * result + realSkipTime.hashCode()
        result = 31 * result + (linkText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VastUiInfo(controlsHidden=$controlsHidden, closeAdButtonVisible=$closeAdButtonVisible, canOpenLink=$canOpenLink, linkToGo=$linkToGo, realSkipTime=$realSkipTime, linkText=$linkText)"
    }
}
