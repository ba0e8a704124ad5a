package ru.renritec.dranevik.common.utils

/**
 * Интерфейс для получения сообщения об ошибке
 */
interface ErrorMessageResolver {

    /**
     * Метод для получения сообщения для объекта ошибки
     *
     * @param error - объект ошибки
     *
     * @return - сообщение об ошибке
     */
    fun resolve(error: Throwable): String
}
