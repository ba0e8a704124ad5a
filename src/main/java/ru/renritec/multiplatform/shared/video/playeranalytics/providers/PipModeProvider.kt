package ru.renritec.multiplatform.shared.video.playeranalytics.providers

/**
 * Интерфейс для провайдера, возвращающего информацию о режиме PiP
 */
interface PipModeProvider {

    /**
     * Признак того, что включён режим PiP
     */
    val isPipModeFlow: Boolean
}
