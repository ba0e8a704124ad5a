package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - выход из аккаунта без сохранённого access-токена (written from its caller,
 * RefreshTokenRepositoryImpl.clearAndLogout).
 */
internal class LogoutWithEmptyTokenException : Exception("Логаут без access-токена")
