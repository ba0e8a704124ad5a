/*
 * Holds a visitor's profile as decoded from a JSON response, extending BaseJsonResponse. Every
 * field is nullable with a null default, so keys missing from the JSON decode to null. phoneState
 * is kept as a raw string, and getPhoneStateType turns it into a PhoneStateType entry on demand by
 * matching the stored name.
 */
package ru.renritec.rutubeapi.network.request.visitor

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

@Serializable
class VisitorResponse(
    val id: Long? = null,
    @SerialName("is_female")
    val isFemale: Boolean? = null,
    val birthdate: String? = null,
    @SerialName("club_params")
    val clubParams: String? = null,
    @SerialName("club_params_encrypted")
    val clubParamsEncrypted: String? = null,
    @SerialName("has_club_access")
    val hasClubAccess: Boolean? = null,
    @SerializedName("phone_state")
    @SerialName("phone_state")
    val phoneState: String? = null,
    @SerializedName("avatar_url")
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    val name: String? = null,
    val email: String? = null,
    @SerializedName("masked_phone_number")
    @SerialName("masked_phone_number")
    val maskedPhoneNumber: String? = null
) : BaseJsonResponse() {

    private val TAG by lazy {
        "VisitorResponse"
    }

    /**
     * Each entry's phoneStateName equals its SerialName, so decoding the value directly and
     * looking it up by string give the same entry.
     */
    @Serializable
    enum class PhoneStateType(val phoneStateName: String) {
        @SerialName("ok")
        OK("ok"),

        @SerialName("migrated")
        MIGRATED("migrated"),
    }

    // Maps the raw phone_state value to its enum entry, or null when unknown or absent.
    fun getPhoneStateType(): PhoneStateType? {
        return phoneState?.let { stringValue ->
            PhoneStateType.entries.firstOrNull {
                // The match is exact and case-sensitive, so "OK" or " ok" yields null.
                it.phoneStateName == stringValue
            }
        }
    }
}
