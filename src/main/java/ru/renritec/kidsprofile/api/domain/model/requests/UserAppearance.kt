/*
 * Wraps a single hide_search flag mapped by Gson; equality, hashing and toString depend on that
 * flag alone.
 */
package ru.renritec.kidsprofile.api.domain.model.requests

import com.google.gson.annotations.SerializedName

class UserAppearance {

    @SerializedName("hide_search")
    private var isSearchHidden = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAppearance) return false

        return isSearchHidden == other.isSearchHidden
    }

    override fun hashCode(): Int {
        // Returns 1 for true and 0 for false, so equal instances hash alike.
        return if (isSearchHidden) 1 else 0
    }

    override fun toString(): String {
        return "UserAppearance(isSearchHidden=$isSearchHidden)"
    }
}
