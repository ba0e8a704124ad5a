package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - не делаем рефреш токена, когда приложение в фоне.
 */
internal class SkipRefreshTokenInBackgroundException :
    Exception("Не делаем рефреш токена, т.к. приложение в фоне")
