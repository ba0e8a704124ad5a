package ru.renritec.dranevik.screen.password.api

import ru.renritec.dranevik.network.api.Login

/**
 * Интерфейс логгирования событий, происходящих на экране ввода пароля и сразу после него.
 *
 * При нажатии на кнопку "Войти" срабатывает либо
 * `onPasswordScreenVerificationSucceed`, либо `onPasswordScreenVerificationFailed`.
 */
interface PasswordScreenLogger {

    /**
     * Экран ввода пароля показан пользователю.
     *
     * Вызывается в момент открытия экрана.
     *
     * @param login введенный на предыдущем экране логин.
     */
    fun onPasswordScreenShowed(login: Login)

    /**
     * Проверка введенного на данном экране пароля закончилась неудачей.
     *
     * Вызывается после `onPasswordScreenSubmitButtonClicked`.
     *
     * @param login введенный на предыдущем экране логин.
     * @param exception возникшая ошибка при проверке пароля.
     * @param errorMessage ошибка, текст которой показан пользователю.
     */
    fun onPasswordScreenVerificationFailed(
        login: Login,
        exception: Throwable,
        errorMessage: String,
    )

    /**
     * Проверка введенного на данном экране пароля закончилась успешно.
     *
     * Вызывается после `onPasswordScreenSubmitButtonClicked`.
     *
     * @param login введенный на предыдущем экране логин.
     */
    fun onPasswordScreenVerificationSucceed(
        login: Login,
    )

    /**
     * Отображается окно с текстом ошибки.
     *
     * @param errorMessage текст ошибки, который показан пользователю.
     */
    fun onPasswordScreenErrorMessageShown(
        errorMessage: String
    )

    /**
     * Нажата кнопка отправки после ввода пароля.
     *
     * @param login введенный на предыдущем экране логин.
     */
    fun onPasswordScreenSubmitButtonClicked(
        login: Login
    )

    /**
     * Нажата кнопка "Войти через код на телефон" в качестве альтернативы вводу пароля.
     *
     * @param login введенный на предыдущем экране логин.
     */
    fun onPasswordScreenOtpSignInClicked(
        login: Login
    )

    /**
     * Нажата кнопка "Восстановить пароль".
     *
     * @param login введенный на предыдущем экране логин.
     */
    fun onPasswordScreenRestoreClicked(
        login: Login
    )

}
