/*
 * Mutable holder of Touch ID availability, enablement and an optional domain state byte array,
 * serialized through TouchIdInfoSerializer. Both flags default to false and the array defaults to
 * null.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable

@Serializable(with = TouchIdInfoSerializer::class)
internal class TouchIdInfo(
    var isAvailable: Boolean = false,
    var isEnabled: Boolean = false,
    var domainState: ByteArray? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TouchIdInfo) return false

        if (isAvailable != other.isAvailable) return false
        if (isEnabled != other.isEnabled) return false
        // domainState is compared by reference
        if (domainState != other.domainState) return false

        return true
    }

    /**
     * Hashes the array by its contents, so a null domainState adds 0. For example, false, false,
     * null gives 1237, then 31*1237+1237 = 39584, then 31*39584 = 1227104.
     */
    override fun hashCode(): Int {
        var result = isAvailable.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + domainState.contentHashCode()
        return result
    }

    /**
     * contentToString lists the array's elements, or prints null when domainState is null.
     */
    override fun toString(): String =
        "TouchIdInfo(isAvailable=$isAvailable, isEnabled=$isEnabled, domainState=${domainState.contentToString()})"
}
