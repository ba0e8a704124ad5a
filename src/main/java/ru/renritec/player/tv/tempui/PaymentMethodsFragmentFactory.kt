/*
 * Builds the payment-variant fragment for a tariff, placing each argument in its bundle under a
 * fixed string key.
 */
package ru.renritec.player.tv.tempui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.renritec.tv.feature.choose.payment.variant.ChoosePaymentVariantFragment

/** The payment variant choice of a tariff, with the keys ChoosePaymentVariantViewModel reads. */
fun createPaymentMethodsFragment(
    qrTitle: String,
    subtitle: String,
    qrPaySubtitle: String,
    productCode: String,
    tariffCode: String,
    isFromPlayer: Boolean,
    videoId: String,
): Fragment = ChoosePaymentVariantFragment().apply {
    // Each value goes under the key its reader looks up, so renaming a key here requires the same
    // change on the reading side.
    arguments = bundleOf(
        "QR_TITLE" to qrTitle,
        "SUBTITLE" to subtitle,
        "QR_PAY_SUBTITLE" to qrPaySubtitle,
        "PRODUCT_CODE" to productCode,
        "TARIFF_CODE" to tariffCode,
        "IS_FROM_PLAYER" to isFromPlayer,
        "VIDEO_ID" to videoId,
    )
}
