/*
 * Builds the select-account view model. create passes a feature key and two lambdas to a runtime
 * builder: one produces the initial Content state, and the other produces business logic wired
 * with this factory's interactor and its nullable analytics logger.
 */
package ru.evtatia.sdk.auth.select.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.c_2
import pl.d_2

import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.march.l
import ru.evtatia.sdk.march.q_2
import ru.evtatia.sdk.march.r_2
import ru.evtatia.sdk.march.t_2

class SelectAccountViewModelFactory(
    private val interactor: SelectAccountInteractor,
    private val analyticsLogger: SelectAccountAnalyticsLogger?
) : ViewModelProvider.Factory {

    companion object {
        const val FEATURE_SELECT_ACCOUNT = "SelectAccount"

        // On each input, hands the current state of the scope to the runtime's state handler.
        private fun launchOutScope(runtimeViewModel: t_2, scope: q_2) {
            l.a(scope) {
                runtimeViewModel.a.invoke(scope.a)
            }
        }

        /**
         * The state starts as SelectAccount.State.Content, and the block passes its own receiver
         * to launchOutScope as the scope.
         */
        private fun createInitialState(runtimeViewModel: t_2): r_2 {
            return d_2.u(SelectAccount.State.Content) {
                launchOutScope(runtimeViewModel, this)
            }
        }

        /**
         * The three runtime values are passed by position in the order b, a, c, so reordering them
         * changes the wiring. A null logger is passed on unchanged.
         */
        private fun createBusinessLogic(
            factory: SelectAccountViewModelFactory,
            runtimeViewModel: t_2
        ): SelectAccountBusinessLogic {
            return SelectAccountBusinessLogic(
                runtimeViewModel.b(),
                runtimeViewModel.a(),
                runtimeViewModel.c(),
                factory.interactor,
                factory.analyticsLogger
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both lambdas receive the runtime as their receiver, so this inside them is the runtime,
        // not the factory.
        val vm = c_2.o(
            FEATURE_SELECT_ACCOUNT,
            { createInitialState(this) },
            { createBusinessLogic(this@SelectAccountViewModelFactory, this) }
        )
        // modelClass is never consulted, so the result is cast to whatever T the caller requests.
        return vm as T
    }
}
