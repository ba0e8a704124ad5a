package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Reason and status code are appended only when non-null, reason first; an empty reason still adds
 * the ". Причина: " label.
 */
internal fun buildResultBreadcrumb(refreshResult: RefreshTokenRepository.RefreshResult): String {
    return when (refreshResult) {
        RefreshTokenRepository.RefreshResult.Success -> {
            "TokenStore: обновление токена завершилось успешно"
        }
        is RefreshTokenRepository.RefreshResult.TemporarilyUnavailable -> buildString {
            append("TokenStore: обновление токена временно недоступно")
            refreshResult.reason?.let {
                append(". Причина: ").append(it)
            }
            refreshResult.statusCode?.let {
                append(". Код ответа: ").append(it)
            }
        }
        is RefreshTokenRepository.RefreshResult.PermanentlyForbidden -> buildString {
            append("TokenStore: обновление токена завершилось ошибкой, требуется разлогин")
            refreshResult.reason?.let {
                append(". Причина: ").append(it)
            }
            refreshResult.statusCode?.let {
                append(". Код ответа: ").append(it)
            }
        }
    }
}

internal fun buildLogoutMessage(reason: String?, statusCode: Int?): String {
    return buildString {
        append("TokenStore: выполнен разлогин из-за проваленного обновления токена")
        // Blank reasons are skipped as well as null, so (null, 401) gives "...токена. Код ответа:
        // 401".
        if (!reason.isNullOrBlank()) {
            append(". Причина: ").append(reason)
        }
        if (statusCode != null) {
            append(". Код ответа: ").append(statusCode)
        }
    }
}
