/*
 * Serializable wrapper whose one optional field maps to the JSON key favorite_categories.
 */
package ru.renritec.rutubeapi.network.request.settings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProfileState(
        @SerializedName("favorite_categories")
        val favouriteCategories: FavouriteCategories? = null
) : Serializable
