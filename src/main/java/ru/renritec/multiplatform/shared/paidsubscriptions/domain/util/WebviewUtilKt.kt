package ru.renritec.multiplatform.shared.paidsubscriptions.domain.util

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

/**
 * Creates URL to webview page, where user can buy paid subscription
 */
fun createPaymentWebViewUrl(
    hostProvider: RenritecHostProvider,
    productCode: String,
    isNightMode: Boolean,
    shopId: Int,
): String {
    val theme = if (isNightMode) "dark" else "light"
    // The path is appended straight after the host, so getRenritecHost must end with a slash. For
    // example, night mode with shopId 5 gives theme=dark&shop_id=5.
    return "${hostProvider.renritecHost}webview-premium/?productCode=$productCode&theme=$theme&shop_id=$shopId"
}
