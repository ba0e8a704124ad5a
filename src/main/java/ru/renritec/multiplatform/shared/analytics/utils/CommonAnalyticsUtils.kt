package ru.renritec.multiplatform.shared.analytics.utils

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json

/**
 * Shared formatter built once on first use. Its output holds every property, defaults and nulls
 * included, with no type discriminator.
 */
@OptIn(ExperimentalSerializationApi::class)
val jsonFormatter: Json by lazy {
    Json {
        // чтобы дискриминатор класса нигде не упоминался
        classDiscriminatorMode = ClassDiscriminatorMode.NONE
        // значения, равные значениям по умолчанию, иначе не сохраняются (и не шлются).
        // каждый раз пишем все значения в json
        encodeDefaults = true
        // значения null у свойств явно пишутся в json
        explicitNulls = true
    }
}
