/*
 * Carries the requested push permission under the JSON key push_subscriptions.
 */
package ru.renritec.rutubeapi.network.request.push

import com.google.gson.annotations.SerializedName

data class UpdateUserNotificationsPermission(
    @SerializedName("push_subscriptions")
    val isAllowed: Boolean,
)
