package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin

import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType

/**
 * Стейт плагина.
 */
internal data class SkipIntroAndTitlesState(

    /**
     * Кнопки видны.
     */
    val isVisible: Boolean,

    /**
     * Авто-клик прерван.
     */
    val autoTriggerAborted: Boolean,

    /**
     * Текст левой кнопки.
     */
    val leftButtonText: String,

    /**
     * Текст правой кнопки.
     */
    val rightButtonText: String,

    /**
     * Типы аннотаций, которые уже были обработаны.
     */
    val processedAnnotationTypes: Set<AnnotationType>,

    /**
     * Тип текущей активной аннотации.
     */
    val activeAnnotationType: AnnotationType?,

    /**
     * Видна кнопка о скором начале рекламы.
     */
    val isAdWillStartButtonVisible: Boolean,

    /**
     * Авто-клик по левой кнопке включён.
     */
    val leftButtonAutoTrigger: Boolean,
    /**
     * Задержка авто-клика по левой кнопке.
     */
    val leftButtonAutoTriggerDuration: Int,
    /**
     * Авто-клик по правой кнопке включён.
     */
    val rightButtonAutoTrigger: Boolean,
    /**
     * Задержка авто-клика по правой кнопке.
     */
    val rightButtonAutoTriggerDuration: Int,
) {
    /**
     * defaultState is a getter, so every read builds a new instance, though as a data class those
     * instances compare equal. It is the starting state: buttons and the ad notice hidden, no
     * annotation processed or active, and both auto-clicks disabled with zero delay.
     */
    internal companion object {
        /**
         * Стейт по умолчанию.
         */
        val defaultState: SkipIntroAndTitlesState
            get() = SkipIntroAndTitlesState(
                isVisible = false,
                autoTriggerAborted = false,
                leftButtonText = "",
                rightButtonText = "",
                processedAnnotationTypes = emptySet(),
                activeAnnotationType = null,
                isAdWillStartButtonVisible = false,
                leftButtonAutoTrigger = false,
                leftButtonAutoTriggerDuration = 0,
                rightButtonAutoTrigger = false,
                rightButtonAutoTriggerDuration = 0,
            )
    }
}
