package ru.renritec.rutubeapi.network.request.profile.accountupdate

import com.google.gson.Gson

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtUpdateAccountPasswordResponse(
    val success: Boolean? = null
) : BaseJsonResponse() {

    /** простое получение ошибки из полученного API */
    val errorMessage: String? get() {
        // если responseIsNull == true, по идее тут не должно быть API с ошибкой
        if (responseIsNull == true) {
            return null
        }

        // извлекаем ошибку от API
        val errorApi = runCatching {
            // Parse failures become null through runCatching, so a bad body yields no message
            // instead of an exception.
            responseRaw?.first?.run { Gson().fromJson(this, RtUpdateAccountPasswordErrorBody::class.java) }
        }.getOrNull()

        // отдаём полученное сообщение
        return errorApi?.errorMessage
    }
}
