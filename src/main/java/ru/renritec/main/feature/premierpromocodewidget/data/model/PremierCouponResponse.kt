/*
 * Serializable coupon reply, mapping JSON promo_code to promoCode, which stays null when the field
 * is absent.
 */
package ru.renritec.main.feature.premierpromocodewidget.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PremierCouponResponse(
    @SerialName("promo_code")
    val promoCode: String? = null,
)
