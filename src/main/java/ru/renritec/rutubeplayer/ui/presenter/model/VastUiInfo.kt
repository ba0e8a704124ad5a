/*
 * Carries the UI state for an ad: whether controls are hidden, whether the close button is shown,
 * whether a link can be opened and which one, and realSkipTime. Instances compare and hash by all
 * five fields, so two built from the same values are equal.
 */
package ru.renritec.rutubeplayer.ui.presenter.model

class VastUiInfo(
    val controlsHidden: Boolean,
    val closeAdButtonVisible: Boolean,
    val canOpenLink: Boolean,
    val linkToGo: String?,
    val realSkipTime: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VastUiInfo) return false

        if (controlsHidden != other.controlsHidden) return false
        if (closeAdButtonVisible != other.closeAdButtonVisible) return false
        if (canOpenLink != other.canOpenLink) return false
        if (linkToGo != other.linkToGo) return false
        if (realSkipTime != other.realSkipTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans enter the hash as 1 or 0 and a null link as 0, in step with equals.
        var result = if (controlsHidden) 1 else 0
        result = 31 * result + (if (closeAdButtonVisible) 1 else 0)
        result = 31 * result + (if (canOpenLink) 1 else 0)
        result = 31 * result + (linkToGo?.hashCode() ?: 0)
        result = 31 * result + realSkipTime
        return result
    }

    override fun toString(): String {
        return "VastUiInfo(controlsHidden=$controlsHidden, closeAdButtonVisible=$closeAdButtonVisible, canOpenLink=$canOpenLink, linkToGo=$linkToGo, realSkipTime=$realSkipTime)"
    }

}
