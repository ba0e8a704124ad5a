/*
 * Two serializable tab image types: inactive_bottom_mob and active_bottom_mob.
 */
package ru.renritec.rutubeapi.network.request.feed

import java.io.Serializable

enum class RtTabImageType : Serializable {
    inactive_bottom_mob,
    active_bottom_mob
}
