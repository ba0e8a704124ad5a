package ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** Класс Parameter. Представляет параметр. */
@Keep
internal data class Parameter(
    /** Код параметра. */
    @SerializedName("code") val code: String,

    /** Тип параметра. */
    @SerializedName("type") val type: String,

    /** Значение параметра в виде строки */
    @SerializedName("string") private val _stringValue: String?,

    /** Значение параметра в виде числа */
    @SerializedName("int") private val _intValue: Int?,

    /** Значение параметра в виде дробного числа */
    @SerializedName("float") private val _floatValue: Float?,

    /** Значение параметра в виде логического значения */
    @SerializedName("bool") private val _boolValue: Boolean?,
) {
    /** Значение параметра в виде числа или null */
    val intOrNull: Int?
        get() = _intValue

    /** Значение параметра в виде дробного числа или null */
    val floatOrNull: Float?
        get() = _floatValue
}
