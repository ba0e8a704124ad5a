/*
 * Reads the JSON field back_side_check into a state string and derives a VPN-in-use flag from it.
 */
package ru.renritec.multiplatform.shared.vpncheck.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VpnStatusResponse(
    @SerialName("back_side_check")
    val state : String
) {
    /**
     * Only DETECTED counts, so SUSPECT and PASSED both give false.
     */
    val vpnInUse: Boolean
        get() = state == DETECTED

    companion object {
        const val DETECTED = "detected"
        const val SUSPECT = "suspect"
        const val PASSED = "passed"
    }
}
