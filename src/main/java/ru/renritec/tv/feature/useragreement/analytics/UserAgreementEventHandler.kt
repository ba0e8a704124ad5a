package ru.renritec.tv.feature.useragreement.analytics

/**
 * Интерфейс обработки событий экрана пользовательского соглашения
 */
interface UserAgreementEventHandler {

    /**
     * Произошел клик на пункт "Пользовательское соглашение"
     */
    fun onUserAgreementClick()

    /**
     * Произошел клик на пункт "Политика конфиденциальности"
     */
    fun onConfidentialityClick()

    /**
     * Произошел клик на пункт "Правовая информация"
     */
    fun onLegalInfoClick()

    /**
     * Произошел клик на пункт "О нас"
     */
    fun onAboutUsClick()
}
