package ru.renritec.rutubecore.network.source

/**
 * Информация о статусе загрузки сурса
 */
sealed class LoadInfo {
    /**
     * Реализуется в тех случаях, когда лоадер не может предоставлять ничего больше обычного получения страниц
     * Например для не инлайн сурсов
     */
    object None : LoadInfo()

    /**
     * Реализуется в тех случаях, когда загрузка сурса завершилась ошибкой
     */
    data class Error(val errorCode: Int? = null): LoadInfo()

    /**
     * Реализуется в тех случаях, когда загрузка сурса вернула валидный ответ
     */
    object Empty: LoadInfo()
}
