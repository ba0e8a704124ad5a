package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - сессия от сохранения токена до выхода длилась не больше 30 секунд (written from its
 * caller, RefreshTokenRepositoryImpl.clearAndLogout, which passes the duration in milliseconds).
 */
internal class SmallSessionDurationException(durationMillis: Long) :
    Exception("Короткая сессия: $durationMillis мс")
