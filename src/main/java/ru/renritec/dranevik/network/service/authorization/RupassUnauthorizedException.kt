package ru.renritec.dranevik.network.service.authorization

/**
 * Исключение появляется при неавторизованном запросе в апи
 */
private class RupassUnauthorizedException : Exception("Получили 401 ошибку сразу после авторизации")
