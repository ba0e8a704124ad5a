/*
 * Exposes a single JavaScript-callable method to a WebView. It passes its string argument
 * unchanged to the onSuccessPayment callback given at construction.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.webview

import android.webkit.JavascriptInterface

class PaymentWebViewBridge(
    private val onSuccessPayment: (productCode: String) -> Unit,
) {

    /**
     * The annotation is what lets page JavaScript call this method once the bridge is added to the
     * WebView; the json argument is forwarded as-is as the product code.
     */
    @JavascriptInterface
    fun closePremium(json: String) {
        onSuccessPayment.invoke(json)
    }

    companion object
}
