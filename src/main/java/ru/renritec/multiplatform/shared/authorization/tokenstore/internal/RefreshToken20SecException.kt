package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - время обновления токена превысило 20 секунд.
 */
internal class RefreshToken20SecException : Exception("Время рефреша токена превысило 20 секунд")
