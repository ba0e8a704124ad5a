package ru.renritec.adsdk.addon.analytics.internal

/**
 * Список кодов ошибок в прокручивании рекламного VAST'a для репорта во внутреннюю аналитику
 */
@JvmInline
internal value class AppAnalyticsErrorCode(val value: Int) {

    /**
     * This type is internal, so code outside this module cannot name these constants, only use
     * their Int values.
     */
    companion object {

        /**
         * Общая ошибка
         */
        val GENERAL_ERROR = AppAnalyticsErrorCode(value = 1000)

        /**
         * Таймаут запроса к SSP
         */
        val SSP_REQUEST_TIMEOUT_ERROR = AppAnalyticsErrorCode(value = 1408)
    }
}
