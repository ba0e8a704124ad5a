/*
 * Reports whether the region type held by the injected AppLocationManager is CIS, starting that
 * manager's lookup when constructed.
 */
package ru.renritec.rutubecore.manager.authoptions

import ru.renritec.rutubecore.manager.location.AppLocationManager
import ru.renritec.rutubecore.manager.location.LocationTypeCommon

class AuthOptionsManager(
        private val appLocationManager: AppLocationManager
) {

    init {
        appLocationManager.initLocation()
    }

    /**
     * The result depends on when it is called: locationType starts at OTHER and changes only after
     * the lookup's response arrives.
     */
    fun isCISBasedRegion(): Boolean {
        return appLocationManager.locationType.common == LocationTypeCommon.CIS
    }
}
