/*
 * Builds the set-nickname feature for the ViewModel framework by passing c_2.o the feature name
 * plus two builders: one makes the state store, the other makes NicknameBusinessLogic with the
 * interactor and optional analytics logger.
 */
package ru.evtatia.sdk.auth.nickname.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.c_2
import pl.d_2

import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.l
import ru.evtatia.sdk.march.q_2
import ru.evtatia.sdk.march.r_2
import ru.evtatia.sdk.march.t_2

internal class NicknameViewModelFactory(
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger?
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is cast to T without a check, so asking for another
     * class fails only where the value is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return c_2.o(
            FEATURE_SET_NICKNAME,
            { createStateStore(this) },
            { createBusinessLogic(this) }
        ) as T
    }

    private fun createBusinessLogic(t: t_2) = NicknameBusinessLogic(
        t.b(),
        t.a(),
        t.c(),
        interactor,
        analyticsLogger
    )

    private fun createOutEffect(t: t_2): q_2.() -> Unit = {
        startOutEffect(t, this)
    }

    // Adds an input that hands the builder's current state to the runtime's handler.
    private fun startOutEffect(t: t_2, q: q_2) {
        l.a(q) { t.a.invoke(q.a) }
    }

    /**
     * The store starts from a default Content state.
     */
    private fun createStateStore(t: t_2): r_2 {
        return d_2.u(Nickname.State.Content(), createOutEffect(t))
    }

    companion object {
        /**
         * Feature name passed to c_2.o on every create.
         */
        const val FEATURE_SET_NICKNAME = "SetNickname"
    }
}
