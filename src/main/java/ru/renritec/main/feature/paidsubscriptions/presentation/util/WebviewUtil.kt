/*
 * Builds the payment web view address from a product code and a dark or light theme.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.util

fun createPaymentWebViewUrl(productCode: String, isNightMode: Boolean): String {
  val theme = if (isNightMode) "dark" else "light"
  return "https://renritec.ru/webview-premium/?productCode=$productCode&theme=$theme"
}
