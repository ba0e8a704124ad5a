package ru.renritec.dranevik.screen.password.creator.api

import ru.renritec.dranevik.network.api.Login

/**
 * Logs events of the password creation screen. Every event except
 * onPasswordCreatorScreenErrorMessageShown carries the login and the PasswordCreationMode, so one
 * implementation can tell CREATE, RESTORE and CHANGE flows apart. isPasswordExist is nullable in
 * each event that has it, so implementations must accept null as well as true and false. In
 * onPasswordCreatorScreenCreationFailed the exception may be null, while errorMessage is always
 * passed.
 */
interface PasswordCreatorScreenLogger {

    /**
     * Экран создания нового пароля отображен.
     *
     * @param login Display name из введенного никнейма / логина / телефона / email.
     * @param creationMode Режим создания пароля.
     * @param isPasswordExist Задан ли у пользователя пароль.
     */
    fun onPasswordCreatorScreenShowed(
        login: Login,
        creationMode: PasswordCreationMode,
        isPasswordExist: Boolean?,
    )

    /**
     * Пользователь ввел запрещенные символы при создании пароля.
     *
     * @param login Display name из введенного никнейма / логина / телефона / email.
     * @param creationMode Режим создания пароля.
     * @param errorMessage текст ошибки, который показан пользователю.
     */
    fun onPasswordCreatorScreenForbiddenSymbolEntered(
        login: Login,
        creationMode: PasswordCreationMode,
        errorMessage: String,
    )

    /**
     * При создании нового пароля произошла ошибка.
     *
     * @param login Display name из введенного никнейма / логина / телефона / email.
     * @param creationMode Режим создания пароля.
     * @param exception возникшая ошибка при создании пароля, может отсутствовать.
     * @param errorMessage ошибка, текст которой показан пользователю.
     * @param isPasswordExist Задан ли у пользователя пароль.
     */
    fun onPasswordCreatorScreenCreationFailed(
        login: Login,
        creationMode: PasswordCreationMode,
        exception: Throwable?,
        errorMessage: String,
        isPasswordExist: Boolean?,
    )

    /**
     * Новый пароль успешно создан.
     *
     * @param login Display name из введенного никнейма / логина / телефона / email.
     * @param creationMode Режим создания пароля.
     * @param isPasswordExist Задан ли у пользователя пароль.
     */
    fun onPasswordCreatorScreenCreationSucceed(
        login: Login,
        creationMode: PasswordCreationMode,
        isPasswordExist: Boolean?,
    )

    /**
     * Отображается окно с текстом ошибки.
     *
     * @param errorMessage текст ошибки, который показан пользователю.
     */
    fun onPasswordCreatorScreenErrorMessageShown(errorMessage: String)

    /**
     * Пользователь нажал на кнопку "Закрыть".
     *
     * @param login Display name из введенного никнейма / логина / телефона / email.
     * @param creationMode Режим создания пароля.
     * @param isPasswordExist Задан ли у пользователя пароль.
     */
    fun onPasswordCreatorScreenSkipButtonClicked(
        login: Login,
        creationMode: PasswordCreationMode,
        isPasswordExist: Boolean?,
    )

    /**
     * Пользователь нажал на кнопку "Далее", чтобы создать пароль.
     *
     * @param login Display name из введенного никнейма / логина / телефона / email.
     * @param creationMode Режим создания пароля.
     * @param isPasswordExist Задан ли у пользователя пароль.
     */
    fun onPasswordCreatorScreenSubmitButtonClicked(
        login: Login,
        creationMode: PasswordCreationMode,
        isPasswordExist: Boolean?,
    )
}
