/*
 * Runs the paid-content status check for the view model: an optional purchase restore, then a
 * product load, then one of several outcomes. The restore and the paid-status check run on the IO
 * dispatcher, and each failure shows an error, closes the screen or removes the dialog, then
 * returns early. In the restore flow, the product that matches productCode decides the outcome:
 * open the return URL, show a success toast and close, or show a general error. Otherwise a title
 * and price text are built for the UI state, and analytics events are sent along the way.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.manager.auth.AuthStateManager

suspend fun paidStatusCheckCoroutine(vm: PaidContentViewModel) {
    if (vm.isRecover) {
        (vm.analytics as PaidContentAnalyticsImpl).tracker.send(RecoverStartedEvent(vm.productCode))
        // A failed restore shows an error notification and closes the screen before any products
        // are loaded.
        when (withContext(Dispatchers.IO) { vm.recoverPurchases() }) {
            is SuccessResult -> (vm.analytics as PaidContentAnalyticsImpl).tracker.send(RecoverSucceededEvent(vm.productCode))
            is FailureResult -> {
                val message = vm.resources.getString(2131953441)
                showNotification(vm.notifier, message, NotificationType.ERROR, vm.analytics)
                (vm.router as PaidContentRouter).close()
                return
            }
        }
    }

    val repository = vm.repository
    // The loading flag is raised before loadProducts(true), and a failed load shows a general
    // error and stops.
    repository.isLoading.value = true
    val products = when (val loadResult = repository.loadProducts(true)) {
        is FailureResult -> {
            (vm.router as PaidContentRouter).showError(ErrorType.GENERAL_ERROR)
            return
        }
        is SuccessResult -> loadResult.value
    }

    if (vm.isAfterPurchase) {
        val isPaid: Boolean = withContext(Dispatchers.IO) { vm.checkPaidStatus() }
        if (!isPaid) {
            // Removes the paid status check dialog when the content turned out not to be paid.
            val router = vm.router as PaidContentRouter
            val fragmentManager = router.fragmentManager() ?: return
            // Dialog removal is skipped when S() returns true or the activity is finishing.
            val usableManager = if (!fragmentManager.S() && router.activity?.isFinishing != true) fragmentManager else null
            if (usableManager == null) return
            val dialog = usableManager.F("paid_status_check") ?: return
            val transaction = TransactionRecord(usableManager)
            transaction.remove(dialog)
            transaction.commit()
            router.setDialogShown(false)
            return
        }
    }

    val analytics = vm.analytics
    val resources = vm.resources
    val product = products.firstOrNull { it.id == vm.productCode }

    if (vm.isRecover) {
        val router = vm.router
        if (product != null) {
            if (vm.isAfterPurchase) {
                val name = product.name
                val analyticsImpl = analytics as PaidContentAnalyticsImpl
                val tracker = analyticsImpl.tracker
                val sourceStore = analyticsImpl.sourceStore as PurchaseSourceStore
                val source = sourceStore.source
                // The stored purchase source is read and then cleared, so only this event carries
                // it.
                sourceStore.source = null
                tracker.send(PaidContentEvent(name, source))
                showNotification(vm.notifier, resources.getString(2131953434), NotificationType.SUCCESS, analytics)
                (router as PaidContentRouter).openContent(vm.returnUrl)
                return
            }
            val message = resources.getString(2131953440)
            (vm.toastNotifier as ToastNotifier).show(message, NotificationType.SUCCESS)
            (router as PaidContentRouter).close()
            return
        }
        (router as PaidContentRouter).showError(ErrorType.GENERAL_ERROR)
        return
    }

    val user = (vm.authManager as AuthStateManager).authState().value as AuthorizedUser?
    val maskedLogin = user?.maskedLogin
    // Middle dots in the masked login become asterisks, and a missing login becomes empty, which
    // selects the second title string.
    val login = (maskedLogin ?: "").replace('\u00b7', '*')
    val title = if (!login.isBlank()) resources.getFormattedString(2131952931, login) else resources.getString(2131952932)
    // Price text stays empty when no product matches or the price is 0.0. Otherwise the price is
    // truncated, so 149.9 becomes 149.
    val priceText = product
        ?.takeIf { it.price != 0.0F }
        ?.let { resources.getFormattedString(2131952929, it.title, it.price.toInt()) }
        ?: ""

    val analyticsImpl = analytics as PaidContentAnalyticsImpl
    val tracker = analyticsImpl.tracker
    tracker.send(AnalyticsEvent(7.toByte(), AnalyticsScreen.screenName))
    val name = product?.name ?: ""
    val sourceStore = analyticsImpl.sourceStore as PurchaseSourceStore
    val source = sourceStore.source
    sourceStore.source = null
    tracker.send(PaidContentEvent(name, source))
    // The final state carries the built title and price text with the flag set to true.
    vm.uiState.update { PaidStatusUiState(title, priceText, true) }
}
