package ru.renritec.core.data

/**
 * Интерфейс управления информацией о текущем пользователе
 */
public interface CurrentUserProvider {
    /**
     * Gets the id of currently logged-in user
     */
    public val userId: String?

    public fun isUserAuthorized(): Boolean

    public fun getUserEmail(): String?
}
