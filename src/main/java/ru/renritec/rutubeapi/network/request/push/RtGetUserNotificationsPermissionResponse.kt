/*
 * Holds the push_subscriptions flag from the settings JSON; it stays null when the field is
 * absent.
 */
package ru.renritec.rutubeapi.network.request.push

import com.google.gson.annotations.SerializedName

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtGetUserNotificationsPermissionResponse(

    @SerializedName("push_subscriptions")
    val pushSubscriptions: Boolean? = null
) : BaseJsonResponse()
