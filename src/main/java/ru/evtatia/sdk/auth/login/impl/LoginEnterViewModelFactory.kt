/*
 * Builds the login enter view model by passing the feature name and two builder functions to
 * c_2.o, and each builder receives a t_2 value. createState supplies the initial
 * LoginEnter.State.Content along with a callback that runs launchOutEffect. createBusinessLogic
 * assembles LoginEnterBusinessLogic from three values taken from t_2, plus the injected interactor
 * and the optional analytics logger.
 */
package ru.evtatia.sdk.auth.login.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pl.c_2
import pl.d_2
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.march.l
import ru.evtatia.sdk.march.q_2
import ru.evtatia.sdk.march.r_2
import ru.evtatia.sdk.march.t_2

internal class LoginEnterViewModelFactory(
    private val interactor: LoginEnterInteractor,
    private val analyticsLogger: LoginEnterAnalyticsLogger?
) : ViewModelProvider.Factory {

    companion object {
        const val FEATURE_LOGIN_ENTER = "LoginEnter"
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return c_2.o(
            FEATURE_LOGIN_ENTER,
            ::createState,
            ::createBusinessLogic
        ) as T
    }

    private fun launchOutEffect(dsl: t_2, out: q_2) {
        // Shows the current state of the out builder
        l.a(out) {
            dsl.a.invoke(out.a)
        }
    }

    private fun createState(dsl: t_2): r_2 {
        return d_2.u(
            LoginEnter.State.Content(),
            { launchOutEffect(dsl, this) }
        )
    }

    private fun createBusinessLogic(dsl: t_2): LoginEnterBusinessLogic {
        return LoginEnterBusinessLogic(
            dsl.b(),
            dsl.a(),
            dsl.c(),
            interactor = interactor,
            analyticsLogger = analyticsLogger
        )
    }
}
