package ru.renritec.multiplatform.shared.video.playeranalytics.providers

/**
 * Интерфейс для провайдера, пишущего/читающего информацию об изменении режима PiP
 */
interface MutablePipModeProvider : PipModeProvider {

    /**
     * Обновляет информацию о режиме PiP
     */
    fun updatePipMode(value: Boolean)
}
