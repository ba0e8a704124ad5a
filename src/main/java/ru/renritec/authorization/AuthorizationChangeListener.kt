package ru.renritec.authorization

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser

/**
 * Интерфейс для подписания на изменение состояния авторизации пользователя. 
 */
interface AuthorizationChangeListener {
    /**
     * Метод вызывается при изменении авторизации пользователя.
     * @param oldUser Старое значение.
     * @param newUser Новое значение.
     */
    fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?)
}
