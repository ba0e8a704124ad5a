/*
 * Holds one deserialized page of notification settings, with snake_case wire names mapped via
 * SerialName and optional fields defaulting to null. It is a plain class rather than a data class,
 * so it writes equals, hashCode and toString by hand over all five properties. Two pages compare
 * equal only when every field matches, including the private next, previous and perPage values.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

@Serializable
class NotificationSettingsResponse(
    @SerialName("has_next") val hasNext: Boolean,
    private val next: String? = null,
    @SerialName("per_page") private val perPage: Int,
    private val previous: String? = null,
    val results: List<NotificationToggle>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettingsResponse) return false

        if (hasNext != other.hasNext) return false
        if (next != other.next) return false
        if (perPage != other.perPage) return false
        if (previous != other.previous) return false
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasNext.hashCode()
        // A null field hashes as 0. Multiplying by 31 before each addition mixes the fields in the
        // same order that equals compares them.
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + perPage.hashCode()
        result = 31 * result + (previous?.hashCode() ?: 0)
        result = 31 * result + (results?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationSettingsResponse(" +
                "hasNext=$hasNext, " +
                "next=$next, " +
                "perPage=$perPage, " +
                "previous=$previous, " +
                "results=$results)"
    }
}
