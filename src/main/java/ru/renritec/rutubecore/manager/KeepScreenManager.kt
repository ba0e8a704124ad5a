package ru.renritec.rutubecore.manager

import kotlinx.coroutines.flow.Flow
import ru.renritec.core.coroutines.SharedEventSender

/**
 * Рассылает подписчикам разрешение экрану засыпать
 */
class KeepScreenManager {

    private val allowScreenSleep: SharedEventSender<Boolean> = SharedEventSender()

    /**
     * Устанавливает разрешение для уснувшего ли экрана.
     */
    fun allowSleep(allow: Boolean) {
        // true allows the screen to sleep; false asks observers to keep it awake.
        allowScreenSleep.send(allow)
    }

    /**
     * Обсёрвит изменения состояния разрешения
     */
    fun observe(): Flow<Boolean> {
        return allowScreenSleep.observe()
    }
}
