/*
 * Builds the OauthFailure view model by handing c_2.o the feature name and two lambdas. The first
 * lambda sets up state handling from OauthFailure.State.Content, and the second creates
 * OauthFailureBusinessLogic from two values taken from the runtime view model.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.c_2
import pl.d_2

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.l
import ru.evtatia.sdk.march.q_2
import ru.evtatia.sdk.march.t_2

/**
 * Creates the view model of the OauthFailure feature.
 */
internal class OauthFailureViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is not read; whatever c_2.o returns is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return c_2.o(
            FEATURE_NAME,
            { runtimeViewModel: t_2 ->
                // Starts with the content state and publishes it on input
                d_2.u(OauthFailure.State.Content) { out: q_2 ->
                    l.a(out) { runtimeViewModel.a.invoke(out.a) }
                }
            },
            { runtimeViewModel: t_2 ->
                OauthFailureBusinessLogic(runtimeViewModel.a(), runtimeViewModel.c())
            }
        ) as T
    }

    companion object {
        /**
         * Passed as the first argument to c_2.o in create.
         */
        const val FEATURE_NAME: String = "OauthFailure"
    }
}
