package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - время обновления токена превысило 30 секунд.
 */
internal class RefreshToken30SecException : Exception("Время рефреша токена превысило 30 секунд")
