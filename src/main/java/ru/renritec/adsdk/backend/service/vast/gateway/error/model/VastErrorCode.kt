package ru.renritec.adsdk.backend.service.vast.gateway.error.model

/**
 * Коды ошибок в соответствии со спецификацией VAST
 *
 * @property value целочисленное представление кода ошибки в соответствии со спецификацией
 */
@JvmInline
value class VastErrorCode(val value: Int) {
    /**
     * Yields only the number, so string templates give "100" instead of the default value-class
     * text.
     */
    override fun toString(): String = value.toString()

    /**
     * Holds only the codes listed here; the public constructor still allows any other integer
     * code.
     */
    companion object {
        /**
         * Ошибка парсинга xml
         */
        val XML_PARSING = VastErrorCode(100)

        /**
         * ошибка валидации xml
         */
        val XML_VALIDATION = VastErrorCode(101)

        /**
         * ожидался медиафайл другого размера
         */
        val DIFFERENT_SIZE = VastErrorCode(203)

        /**
         * Таймаут редиректа
         */
        val REDIRECT_TIMEOUT = VastErrorCode(301)

        /**
         * привышено количество раз лимитной оберток
         */
        val WRAPPER_LIMIT = VastErrorCode(302)

        /**
         * неопределенная ошибка
         */
        val GENERAL = VastErrorCode(400)

        /**
         * нет файлов для загрузки
         */
        val NO_MEDIA_FILES = VastErrorCode(401)

        /**
         * невозможно загрузить медиа файл
         */
        val CANT_LOAD_MEDIA_FILE = VastErrorCode(402)
        /**
         * не подходит ни один медиафайл
         */
        val UNSUPPORTED_MEDIA_FILES = VastErrorCode(403)

        /**
         * невозможно отобразить медиафайл
         */
        val CANT_DISPLAY_MEDIA_FILE = VastErrorCode(405)
    }
}
