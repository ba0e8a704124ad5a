/*
 * Builds a PaymentManager without exposing the internal implementation class. The JvmName
 * annotation fixes the generated Java class name to PaymentManagerKt.
 */
@file:JvmName("PaymentManagerKt")

package ru.renritec.tv.feature.payment.pay.domain.domain

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository

fun PaymentManager(
    shopId: String,
    shopIdDev: String,
    repository: PaymentRepository,
    renritecHostProvider: RenritecHostProvider,
): PaymentManager {
    return PaymentManagerImpl(
        shopId = shopId,
        shopIdDev = shopIdDev,
        repository = repository,
        renritecHostProvider = renritecHostProvider,
    )
}
