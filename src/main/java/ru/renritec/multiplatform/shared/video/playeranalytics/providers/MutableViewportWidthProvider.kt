package ru.renritec.multiplatform.shared.video.playeranalytics.providers

/**
 * Интерфейс для провайдера ширины вьюпорта
 */
interface MutableViewportWidthProvider {

    /**
     * Обновляет ширину вьюпорта
     */
    fun updateViewportWidth(width: Int)
}
