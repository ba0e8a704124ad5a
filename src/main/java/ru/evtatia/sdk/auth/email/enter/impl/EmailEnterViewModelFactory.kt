/*
 * Supplies the email-enter ViewModel by giving c_2.o the feature name, a function that builds the
 * initial state from EmailEnter.State.Content, and a function that builds EmailEnterBusinessLogic
 * from the stored interactor and optional analytics logger.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.c_2
import pl.d_2

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.l
import ru.evtatia.sdk.march.q_2
import ru.evtatia.sdk.march.r_2
import ru.evtatia.sdk.march.t_2

internal class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger?
) : ViewModelProvider.Factory {

    companion object {
        const val FEATURE_EMAIL_ENTER = "EmailEnter"

        private fun launchOutEffect(t: t_2, out: q_2) {
            l.a(out) { t.a(out.a) }
        }

        private fun createContentState(t: t_2): r_2 {
            // The callback closes over t, so each out is handled with the same t the state was
            // built from.
            return d_2.u(EmailEnter.State.Content()) { out -> launchOutEffect(t, out) }
        }

        /**
         * Takes the factory as a parameter because the companion has no outer instance.
         */
        private fun createBusinessLogic(factory: EmailEnterViewModelFactory, t: t_2) =
            EmailEnterBusinessLogic(
                t.b(),
                t.a(),
                t.c(),
                factory.interactor,
                factory.analyticsLogger
            )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, and the cast to T is unchecked.
        return c_2.o(
            FEATURE_EMAIL_ENTER,
            ::createContentState,
            { t -> createBusinessLogic(this, t) }
        ) as T
    }
}
