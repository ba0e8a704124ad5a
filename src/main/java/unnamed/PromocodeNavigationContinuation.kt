/*
 * Opens the promo code screen that fits the device state: a QR fragment when no device id exists,
 * otherwise the payment variant fragment carrying the code.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.tv.feature.choose.payment.variant.promocodes.PromocodePaymentVariantFragment

suspend fun PromocodeNavigator.promocodeNavigationContinuation(promoCode: String) {
    // The device id lookup runs on Dispatchers.IO; an empty result counts as no device id.
    val existsDeviceId = withContext(Dispatchers.IO) {
        sessionConfigurator.existsDeviceId()
    }
    if (existsDeviceId.isEmpty()) {
        (target as FragmentRouter).showFragmentWithTag(
            fragment = createPromocodeQrFragment(promoCode, false),
            tag = "PromocodeQrFragment"
        )
    } else {
        (target as FragmentRouter).showFragmentWithTag(
            fragment = PromocodePaymentVariantFragment().apply {
                arguments = Bundle().apply {
                    putString("PROMO_CODE", promoCode)
                }
            },
            tag = "PromocodePaymentVariantFragment"
        )
    }
}
