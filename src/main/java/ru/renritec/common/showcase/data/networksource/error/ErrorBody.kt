package ru.renritec.common.showcase.data.networksource.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Тело исключительной ситуации */
@Serializable
data class ErrorBody(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("message")
    val message: String? = null,
)
