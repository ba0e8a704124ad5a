package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение показывает, что производим разлогин из-за проваленного обновления токена.
 *
 * @param reason причина разлогина.
 * @param statusCode http-статус, с которым проваливаем запрос.
 * @param errorText текст ошибки, с которым проваливаем запрос.
 */
internal class TokenStoreRefreshLogoutException(
    reason: String?,
    statusCode: Int?,
    errorText: String?,
) : Exception(
    buildString {
        append("TokenStore: выполнен разлогин из-за проваленного обновления токена")
        /**
         * Blank reasons are skipped. With reason " ", statusCode 401 and no errorText, only ". Код
         * ответа: 401" follows the base text.
         */
        if (reason != null && !reason.isBlank()) {
            append(". Причина: ")
            append(reason)
        }

        if (statusCode != null) {
            append(". Код ответа: ")
            append(statusCode)
        }

        /**
         * Unlike reason, an empty or blank errorText is still appended.
         */
        if (errorText != null) {
            append(". Текст ошибки: ")
            append(errorText)
        }
    }
)
