package ru.renritec.kidsprofile.common.utils

import ru.renritec.kidsprofile.api.data.model.ErrorResponse
import ru.renritec.rutubeapi.wrapper.NetworkResponse

/**
 * A null url gives an empty string rather than null from getFullAvatarUrlFromAvatarUrl.
 */
object KidsProfileCommonUtils {
    /**
     * Парсит url до аватарки и возвращает из него ее полное имя
     *
     * @param avatarUrl контент url аватарки
     * @return полное имя аватарки (часть url после последнего "/")
     */
    fun getAvatarNameFromUrl(avatarUrl: String?): String? = avatarUrl?.substringAfterLast("/")

    /**
     * Парсит url до аватарки и возвращает url аватарки в полном размере
     *
     * @param avatarUrl контент url аватарки
     * @return url, в котором имя аватарки заменено на имя с префиксом "_full"
     */
    fun getFullAvatarUrlFromAvatarUrl(avatarUrl: String?): String? {
        // Example: "a/b/pic.png" gives "pic.png", so the result is "a/b/_fullpic.png". The name is
        // null only when the url is null.
        val avatarName: String = getAvatarNameFromUrl(avatarUrl) ?: return ""

        // получаем урл в полном размере
        return avatarUrl?.replace(oldValue = avatarName, newValue = "_full$avatarName")
    }

    /**
     *  Возвращает текст ошибки из [NetworkResponse]; для успешного ответа возвращает null
     */
    fun <A : Any> NetworkResponse<A, ErrorResponse>.parseErrorMessage(
        unknownErrorText: String? = null,
    ): String? = when (this) {
        is NetworkResponse.Success -> null
        is NetworkResponse.NetworkError -> error.message
        is NetworkResponse.UnknownError -> unknownErrorText ?: error?.message
        is NetworkResponse.ApiError -> body.message
    }

    /** Whether [name] may be a child's name: letters, spaces and hyphens only (the name chooser's rule; written from its caller). */
    fun isChildNameValid(name: String): Boolean = name.all { it.isLetter() || it == ' ' || it == '-' }

    /** The same text, for callers that hand the response in. */
    fun <A : Any> parseErrorMessage(response: NetworkResponse<A, ErrorResponse>): String? = response.parseErrorMessage()
}
