/*
 * Plain ViewModel for the "have subscription" screen; its button navigates back through the
 * injected BackRouter.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.subscriptionpaid

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.renritec.common.navigation.routers.BackRouter

class HaveSubscriptionViewModel : ViewModel() {
    @Inject
    lateinit var backRouter: BackRouter

    fun onButtonClick(){
        backRouter.back()
    }
}
