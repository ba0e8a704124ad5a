package ru.renritec.kidsonboarding.analytics

/**
 * Интерфейс для логирования событий аналитики онбординга
 */
interface KidsOnboardingAnalyticsLogger {
    /**
     * Логирует показ экрана онбординга
     */
    fun onSlideShown(screen: Int, screenName: String)

    /**
     * Логирует переключение на следующий экран онбординга
     */
    fun onNextClicked(screen: Int, screenName: String, watchTime: Int)

    /**
     * Логирует клик по диплинку в онбординге
     */
    fun onDeeplinkClicked(screen: Int, screenName: String, watchTime: Int)

    /**
     * Логирует закрытие онбординга
     */
    fun onCloseClicked(screen: Int, screenName: String, watchTime: Int)

    /**
     * Логирует показ экрана ошибки онбординга
     */
    fun onErrorShown()

    /**
     * Логирует нажатие кнопки повторной загрузки из экрана ошибки онбординга
     */
    fun onRepeatClicked()

    /**
     * Логирует закрытие экрана ошибки онбординга
     */
    fun onErrorClosed()
}
