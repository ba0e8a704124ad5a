/*
 * Exposes the region that AppLocationManager settles on, plus a fixed list of sign-in types;
 * constructing it starts the location lookup.
 */
package ru.renritec.app.manager.authoptions

import ru.renritec.app.manager.location.AppLocationManager
import ru.renritec.app.manager.location.LocationType
import ru.renritec.app.manager.location.LocationTypeCommon
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

class AuthOptionsManager(private val appLocationManager: AppLocationManager) {

    val isCISBasedRegion: Boolean
        get() {
            // The location type is read on each access, so the answer can change once the
            // asynchronous lookup finishes.
            return appLocationManager.getLocationType().common == LocationTypeCommon.CIS
        }

    val detailedRegion: LocationType
        get() {
            return appLocationManager.getLocationType()

        }

    /**
     * The same three types are returned whatever the region.
     */
    val availableAuthTypes: List<RtAuthOptionsResponse.AuthType>
        get() {
            return listOf(
                RtAuthOptionsResponse.AuthType.facebook,
                RtAuthOptionsResponse.AuthType.renritec,
                RtAuthOptionsResponse.AuthType.vkontakte
            )
        }

    /**
     * Starts the network lookup; until it completes, the location type remains OTHER.
     */
    init {
        appLocationManager.initLocation()
    }
}
