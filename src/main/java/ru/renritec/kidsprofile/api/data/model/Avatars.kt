/*
 * Gson-mapped lists of avatar, full-avatar and background strings, each defaulting to an empty
 * list when built without arguments.
 */
package ru.renritec.kidsprofile.api.data.model

import com.google.gson.annotations.SerializedName

data class Avatars(
    @SerializedName(value = "avatarUrlList")
    val avatarUrlList: List<String> = emptyList(),
    @SerializedName(value = "fullAvatarUrls")
    val fullAvatarUrls: List<String> = emptyList(),
    @SerializedName(value = "backgrounds")
    val backgrounds: List<String> = emptyList()
)
