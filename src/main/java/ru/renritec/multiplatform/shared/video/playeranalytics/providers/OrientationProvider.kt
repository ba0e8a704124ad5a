package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParam

/**
 * Интерфейс для провайдера, возвращающий ориентацию медиа-контента
 */
interface OrientationProvider {
    /**
     * Reported under the device_orientation key of StatParam.
     */
    val orientation: StatParam.Orientation
}
