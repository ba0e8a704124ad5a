package ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** Класс Feature. Представляет сущность feature */
@Keep
internal data class Feature(
    /** Идентификатор feature. */
    @SerializedName("id") val id: Int,

    /** Флаг включения/выключения. */
    @SerializedName("enabled") val enabled: Boolean,

    /** Код feature. */
    @SerializedName("code") val code: String,

    /** Идентификатор родительской feature. */
    @SerializedName("parent_feature_id") val parentFeatureId: Int,

    /** Список параметров feature. */
    @SerializedName("parameters") val parameters: List<Parameter>,
)
