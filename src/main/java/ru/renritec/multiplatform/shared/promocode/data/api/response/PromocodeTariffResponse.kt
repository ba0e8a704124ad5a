/*
 * Describes one tariff: decoding fails if the code or full description is missing, while a missing
 * price decodes as null.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PromocodeTariffResponse(
    val tariffCode: String, // Код тарифа
    val paymentValue: Int? = null, // Цена
    val descriptionFull: String // Полное описание
)
