/*
 * Builds each subscription popup view model through a ViewModelProvider with the default
 * no-argument factory and sets its injectable router field. It then checks that the close or back
 * handler calls back() exactly once. A shared counter records the calls. JUnit's fresh instance
 * per test method starts it at zero for each test.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.feature.paidsubscriptions.presentation.popup.managment.SubscriptionManagementViewModel
import ru.renritec.main.feature.paidsubscriptions.presentation.popup.recovered.SubscriptionRecoveredViewModel
import ru.renritec.main.feature.paidsubscriptions.presentation.subscriptionpaid.HaveSubscriptionViewModel
import ru.renritec.main.navigation.args.SubscriptionManagementArgs

/**
 * The mobile paid-subscription popups' view models, made by a ViewModelProvider and given their @Inject fields (no
 * component in the tree injects them): each one's close button goes back through the injected router.
 */
@RunWith(RobolectricTestRunner::class)
class PaidSubscriptionPopupViewModelsTest {

    /**
     * Counts back() calls; each test expects exactly one.
     */
    private var backs = 0
    private val router = object : BackRouter { override fun back() { backs++ } }

    /**
     * NewInstanceFactory calls the class's no-argument constructor. A fresh store per call means
     * each view model is newly built, never cached.
     */
    private inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())[T::class.java]

    @Test
    fun theHaveSubscriptionButtonGoesBack() {
        val vm = viewModel<HaveSubscriptionViewModel>().apply { backRouter = router }
        vm.onButtonClick()
        assertEquals(1, backs)
    }

    @Test
    fun theRecoveredPopupsBackGoesBack() {
        val vm = viewModel<SubscriptionRecoveredViewModel>().apply { backRouter = router }
        vm.onBackClick()
        assertEquals(1, backs)
    }

    @Test
    fun theManagementPopupsBackGoesBack() {
        val vm = viewModel<SubscriptionManagementViewModel>().apply {
            backRouter = router
            // The management view model gets args as well as the router: a product, a name, an end
            // date and a price.
            args = SubscriptionManagementArgs("RENRITEC", "Premium", "2026-12-31", 299f)
        }
        vm.onBackClick()
        assertEquals(1, backs)
    }
}
