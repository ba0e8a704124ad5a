package ru.renritec.common.rateus

import ru.renritec.rutubecore.manager.location.AppLocationManager
import ru.renritec.rutubecore.manager.location.LocationType

class IsGeolocationAvailableUseCase(
    private val appLocationManager: AppLocationManager,
) {

    // The location manager stays OTHER until the region is known.
    operator fun invoke(): Boolean = appLocationManager.locationType != LocationType.OTHER
}
