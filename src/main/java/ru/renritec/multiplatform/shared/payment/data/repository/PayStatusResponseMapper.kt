package ru.renritec.multiplatform.shared.payment.data.repository

import ru.renritec.multiplatform.shared.payment.data.api.response.PayStatusResponse
import ru.renritec.multiplatform.shared.payment.models.PayStatus
import ru.renritec.multiplatform.shared.payment.models.Status

/**
 * The payment's status by its wire name; the QR link is the confirmation's data (empty while the
 * payment has no confirmation).
 */
internal fun PayStatusResponse.toPayStatus(): PayStatus = PayStatus(
    status = Status.from(result.status),
    qrLink = result.confirmation?.confirmationData.orEmpty(),
)
