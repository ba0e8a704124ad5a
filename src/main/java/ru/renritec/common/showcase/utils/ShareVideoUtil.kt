package ru.renritec.common.showcase.utils

import android.net.Uri

object ShareVideoUtil {
    /**
     *
     * Возвращает ссылку для шаринга для видео
     *
     * @param host - хост в зависимости от конкретного стенда
     * @param videoHash - Идентификатор видео
     * @param pepper - Специальный параметр для просмотра приватных видео
     * @param videoUrl - Специальные параметры в случае реферальной программы
     * @param isShortsLink - Является ли видео шортс
     *
     */
    fun createShareUrl(host: String, videoHash: String, pepper: String? = null, videoUrl: String? = null, isShortsLink: Boolean = false): String {
        return when {
            isShortsLink && pepper.isNullOrBlank() -> "${host}shorts/${videoHash}"
            videoUrl.isNullOrBlank().not() -> Uri.parse(videoUrl).buildUpon().appendQueryParameter("", "").build().toString()
            pepper.isNullOrBlank().not() -> "${host}video/private/${videoHash}${pepper}"
            else -> "${host}video/${videoHash}"
        }
    }
}
