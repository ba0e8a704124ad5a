/*
 * Starts a payment request for the tariff through the view model's result mapper, passing the
 * product title and a fresh random UUID as the request id.
 */
package unnamed

suspend fun tariffPaymentSuspend(
    viewModel: PaymentViewModel,
    tariffCode: String,
    type: String,
    paymentMethodId: String
) {
    val model = viewModel
    val paymentService = model.resultMapper
    val productTitle = model.getProductTitle()
    val requestId = UuidUtils.randomUuid()
    PaymentService.request(paymentService, tariffCode, type, productTitle, requestId, paymentMethodId, 16)
}
