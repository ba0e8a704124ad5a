/*
 * Produces the object returned from create by passing the feature name and two lambdas to c_2.o.
 * One lambda starts from the Progress state, and the other builds
 * AuthFinishingSuccessBusinessLogic from the interactor and an analytics logger that may be null.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.c_2
import pl.d_2

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.march.l

internal class AuthFinishingSuccessViewModelFactory(
    private val interactor: AuthFinishingSuccessInteractor,
    private val analyticsLogger: AuthFinishingAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, and the result is cast to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return c_2.o(
            FEATURE_NAME,
            {
                // This keeps the outer receiver reachable after the nested lambdas rebind this.
                val dependencies = this
                // Starts in Progress and passes that state on to the runtime's handler
                d_2.u(AuthFinishingSuccess.State.Progress) {
                    l.a(this) { dependencies.a(this.a) }
                }
            },
            {
                // Three values come from the lambda receiver and two from the constructor.
                AuthFinishingSuccessBusinessLogic(
                    this.b(),
                    this.a(),
                    this.c(),
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        const val FEATURE_NAME = "AuthFinishingSuccess"
    }
}
