/*
 * Parsed user settings: whether views history is kept, and the profile state, both mapped from
 * snake_case JSON keys and either possibly null.
 */
package ru.renritec.rutubeapi.network.request.settings

import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtUserSettingsResponse(
        @SerializedName("keep_views_history")
        val keepViewsHistory: Boolean? = null,
        @SerializedName("profile_state")
        val profileState: ProfileState? = null,
) : BaseJsonResponse()
