package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable

/**
 * No properties, so it serializes as an empty object; it only groups nested types.
 */
@Serializable
class PaidSubscriptionsResponseV5 {

    /**
     * Tariff is only a nested type here, not a field.
     */
    @Serializable
    class PaidSubscriptionsInfo {

        // Параметры тарифного плана
        @Serializable
        class Tariff(
            private val trial: Trial?, // Пробный период покупки тарифа
        ) {

            // Все поля необязательны и по умолчанию равны null
            @Serializable
            data class Trial(
                val returnTrialPayment: Boolean? = null,
                val billingPeriod: Int? = null,
                val billingPeriodTime: String? = null,
            )
        }
    }
}
