/*
 * Holds four permission flags whose wire format comes from PermissionsSerializer, with
 * hand-written equality, hashing and string form.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable

/**
 * The custom serializer, not these property names, defines how the flags appear when encoded.
 */
@Serializable(with = PermissionsSerializer::class)
class PermissionsModel(
    val readPhoneState: Boolean,
    val readContacts: Boolean,
    val readCallLog: Boolean,
    val location: Boolean
) {
    /**
     * Two instances are equal only when all four flags match, the same as a data class would
     * behave.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsModel) return false

        if (readPhoneState != other.readPhoneState) return false
        if (readContacts != other.readContacts) return false
        if (readCallLog != other.readCallLog) return false
        if (location != other.location) return false

        return true
    }

    /**
     * Combines the flags in declaration order with the multiplier 31, so objects that are equal by
     * the method above hash the same.
     */
    override fun hashCode(): Int {
        var result = readPhoneState.hashCode()
        result = 31 * result + readContacts.hashCode()
        result = 31 * result + readCallLog.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionsModel(readPhoneState=$readPhoneState, readContacts=$readContacts, readCallLog=$readCallLog, location=$location)"
    }
}
