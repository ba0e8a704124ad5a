package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - время обновления токена превысило 10 секунд.
 */
internal class RefreshToken10SecException : Exception("Время рефреша токена превысило 10 секунд")
