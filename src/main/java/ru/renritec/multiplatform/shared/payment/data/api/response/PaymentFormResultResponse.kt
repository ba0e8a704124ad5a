/*
 * Holds a payment form result decoded from JSON, covering tariff and product codes, display texts,
 * a payment value, advantage icons and legal links.
 */
package ru.renritec.multiplatform.shared.payment.data.api.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys decode to null instead of failing
 * deserialization.
 */
@Serializable
data class PaymentFormResultResponse(
    val tariffCode: String? = null,
    val productCode: String? = null,
    val logo: String? = null,
    val productName: String? = null,
    val descriptionFull: String? = null,
    val paymentValue: Int? = null,
    val advantageIcons: List<PaymentFormAdvantageIconResponse>? = null,
    val offerDescription: String? = null,
    val linksUserAgreement: String? = null,
    val personalDataLink: String? = null,
    val legalInfoBlock: String? = null,
) {
    /**
     * Prints each property as name=value in declaration order; nulls appear as "null", and
     * advantageIcons is rendered through the list's toString and each icon response's own
     * toString.
     */
    override fun toString(): String {
        return "PaymentFormResultResponse(" +
                "tariffCode=$tariffCode, " +
                "productCode=$productCode, " +
                "logo=$logo, " +
                "productName=$productName, " +
                "descriptionFull=$descriptionFull, " +
                "paymentValue=$paymentValue, " +
                "advantageIcons=$advantageIcons, " +
                "offerDescription=$offerDescription, " +
                "linksUserAgreement=$linksUserAgreement, " +
                "personalDataLink=$personalDataLink, " +
                "legalInfoBlock=$legalInfoBlock" +
                ")"
    }
}
