package ru.renritec.dranevik.common.utils

/**
 * Интефейс для получения строк через локализацию [androidx.annotation.StringRes]
 */
interface ResourcesProvider {

    /**
     * Метод для получения строки
     *
     * @param resId ID строки
     */
    fun getString(resId: Int): String

    /**
     * Метод для получения строки с подставленными параметрами
     *
     * @param resId ID строки
     * @param formatArgs Аргументы для вставки в строку [String.format]
     */
    fun getString(resId: Int, vararg formatArgs: Any): String
}
