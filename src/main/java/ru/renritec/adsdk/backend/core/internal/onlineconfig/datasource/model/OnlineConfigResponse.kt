package ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Ответ онлайн-конфигурации: список её features. */
@Keep
class OnlineConfigResponse internal constructor(
    @SerializedName("features") internal val features: List<Feature>?,
)
