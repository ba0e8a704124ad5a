/*
 * Process-wide singleton that hands out one StreamConfiguration through getConfig.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming

import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration

/**
 * Хранит данные по текущему стриму
 */
object StreamIdHolder {

    /**
     * Private; nothing in this object reassigns it.
     */
    private var config: StreamConfiguration = StreamConfiguration("")

    fun getConfig(): StreamConfiguration = config

}
