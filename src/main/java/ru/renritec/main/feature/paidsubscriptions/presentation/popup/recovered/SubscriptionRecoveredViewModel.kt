/*
 * View model for the subscription recovered popup. Its only action navigates back through the
 * injected BackRouter, which must be injected before onBackClick is called.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.recovered

import javax.inject.Inject
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel

class SubscriptionRecoveredViewModel() : BaseBottomSheetPopupViewModel() {

    @Inject
    lateinit var backRouter: BackRouter

    fun onBackClick() {
        backRouter.back()
    }

}
