package ru.renritec.dranevik.common.utils

import android.content.Context
import android.content.res.Resources

/**
 * Реализация интефейс для получения строк через локализацию [androidx.annotation.StringRes]
 *
 * @param context Контекст приложения
 */
internal class ResourcesProviderImpl(context: Context) : ResourcesProvider {

    /**
     * Объект текущих ресурсов
     */
    private val resources: Resources = context.resources

    /**
     * Метод для получения строки
     *
     * @param resId ID строки
     */
    override fun getString(resId: Int): String {
        // An unknown resId throws Resources.NotFoundException.
        return resources.getString(resId)
    }

    /**
     * Метод для получения строки с подставленными параметрами
     *
     * @param resId ID строки
     * @param formatArgs Аргументы для вставки в строку [String.format]
     */
    override fun getString(resId: Int, vararg formatArgs: Any): String {
        // The spread operator passes each format argument separately. Without `*`, the whole array
        // would fill a single placeholder.
        return resources.getString(resId, *formatArgs)
    }
}
