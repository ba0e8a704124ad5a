package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - потерян ответ на обновление токенов.
 */
internal class RefreshTokenLostResponseException(
    message: String,
    cause: Throwable,
) : Exception(message, cause)
