package ru.renritec.dranevik.screen.auth.tv

import ru.renritec.dranevik.network.api.Login

/**
 * Для логгирования событий на экране авторизации
 */
interface AuthScreenLogger {
    /**
     * На экране авторизации был показан текст с ошибкой
     * @param errorMessage текст ошибки
     */
    fun onSignInScreenErrorMessageShown(errorMessage: String)

    /**
     * Экран авторизации был открыт
     */
    fun onSignInScreenShowed()

    /**
     * Нажатие на кнопку подтверждения на экране авторизации
     */
    fun onSignInScreenSubmitClick()

    /**
     * Запрос на авторизацию по телефону завершился ошибкой
     */
    fun onSignInScreenSubmitPhoneFailed()

    /**
     * Успешная авторизация
     * @param login логин пользователя
     * @param isNewUser признак нового пользователя
     */
    fun onSignInScreenSubmitSuccess(
        login: Login,
        isNewUser: Boolean,
    )
}
