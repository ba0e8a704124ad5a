package ru.renritec.main.feature.videouploader.exceptions

/**
 * Общее описание исключений загрузки видео
 */
sealed class UploadException : Exception() {

    /**
     * The class is sealed, so the four nested types below are its only subtypes, and a when over
     * UploadException can cover them all without an else branch.
     */
    private val code: Int? = null

    /**
     * Исключение возникает, когда не удалось получить данные о созданном видео сессии
     */
    class UploadSessionCreationException : UploadException() {
        private val code: Int? = null
    }

    /**
     * Исключение возникает, когда не удалось заполнить данные о видео
     */
    class SetUploadVideoFillDataException : UploadException() {
        private val code: Int? = null
    }

    /**
     * Исключение возникает если на стороне сервера произошла серверная ошибка
     */
    class ServerErrorException : UploadException() {
        private val code: Int? = null
    }

    /**
     * Исключение возникает если невозможно загрузить видео по причине превышения лимита сессий загрузки
     */
    class MaxUploadSessionsException : UploadException() {
        private val code: Int? = null
    }
}
