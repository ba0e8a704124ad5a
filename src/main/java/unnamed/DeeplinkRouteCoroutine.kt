/*
 * Turns a deeplink target into a payment screen. It first gets payment info: a PaymentRequest is
 * fetched from the payment repository, while a ResolvedPaymentRequest already carries it. Next it
 * loads the wallet. It then opens subscription selection, direct payment or payment-method choice.
 * A missing payment info or a failed wallet load ends the flow with an error instead.
 */
package unnamed

import ru.renritec.app.ui.fragment.alert.AlertType

import ru.renritec.app.MainViewModel
import ru.renritec.app.R

internal suspend fun routeDeeplink(target: DeeplinkTarget, model: MainViewModel, videoId: String) {
    val result = when (target) {
        is PaymentRequest -> model.paymentRepository.getPaymentInfo(target.payload, target.id)
        is ResolvedPaymentRequest -> target.info
    }
    if (result == null) {
        model.router.hideProgress()
        model.router.currentFragmentManager()?.W("RuPass")
        model.notifier.showMessage(model.resources.getString(R.string.common_load_error), MessageSeverity.ERROR, model.scope)
        return
    }
    // Selection is needed only when there is more than one option, no "deeplink_subscriptions"
    // fragment is in the root manager yet, and the target was already resolved. It is computed
    // before the wallet load, but a wallet failure still wins.
    val needsSubscriptionsSelection = result.details.options.size > 1 &&
            model.router.rootFragmentManager()?.F("deeplink_subscriptions") == null &&
            target is ResolvedPaymentRequest
    val walletResult = model.walletRepository.getWallet()
    if (walletResult.failed) {
        model.router.showAlert(AlertType.GENERAL_ERROR_WITH_BACK_NAVIGATION_SUPPORT)
        return
    }
    if (needsSubscriptionsSelection) {
        PaymentNavigator.openSubscriptionSelection(model.router, result.title, result.description, result.id, result.source)
        return
    }
    // An empty card list goes straight to payment with the flag set to false; any card leads to
    // the method choice.
    val isZeroBalance = walletResult.cards.isEmpty()
    if (isZeroBalance) {
        PaymentNavigator.openPayment(
            model.router, result.title, result.description, result.id, result.source,
            model.paymentParams.amount, false, videoId, model.paymentParams.partner
        )
    } else {
        PaymentNavigator.openPaymentMethods(
            model.router, result.title, result.description, result.description, result.id, result.source,
            model.paymentParams.amount, videoId, model.paymentParams.partner
        )
    }
}
