package ru.renritec.multiplatform.core.networkclient.plugins.auth.api.exceptions

/**
 * Кидаем это исключение, когда получили ошибку 401
 */
internal class UnauthorizedException internal constructor() :
    Exception("Получили 401 ошибку") {

    /**
     * Same text as passed to the superclass, so both messages always agree.
     */
    override val message: String = "Получили 401 ошибку"
}
