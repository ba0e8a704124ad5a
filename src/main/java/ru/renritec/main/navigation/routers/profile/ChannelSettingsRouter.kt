package ru.renritec.main.navigation.routers.profile

/**
 * Роутер для навигации на экраны с настройками канала
 */
interface ChannelSettingsRouter {

    /**
     * Переход на экран выбора предложения для пожертвования
     *
     * @param suggestions предложения для пожертвования
     */
    fun toDonationSuggestionsScreen(suggestions: List<String>)

    /**
     * Переход на экран добавления ссылки на платформу пожертвований
     */
    fun toDonationsLinkScreen()
}
