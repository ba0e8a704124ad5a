/*
 * Defines a channel through which auth screens report how they ended. A producer calls
 * dispatchResult, and collectors of resultDispatcherEvent receive the Result. Result is a sealed
 * set of cancel and error objects plus success cases carrying flags.
 */
package ru.renritec.dranevik.common

import kotlinx.coroutines.flow.SharedFlow

interface AuthScreenResultDispatcher {

    val resultDispatcherEvent: SharedFlow<Result>

    fun dispatchResult(result: Result)

    sealed class Result {
        data object Cancel : Result()
        data object TermsCancel : Result()
        data object CancelChangePassword : Result()
        data object PhoneBindingCancel : Result()
        data object Error : Result()
        // isContinuous defaults to false when omitted, as in SuccessSignUp and
        // PhoneBindingSuccess.
        data class SuccessSignIn(
            val isByPhone: Boolean,
            val isContinuous: Boolean = false
        ) : Result()

        data class SuccessSignUp(
            val isByPhone: Boolean,
            val isContinuous: Boolean = false
        ) : Result()

        data class SuccessChangePassword(
            val isPasswordExist: Boolean
        ) : Result()

        data class PhoneBindingSuccess(
            val isContinuous: Boolean = false
        ) : Result()
    }

    companion object {
        /**
         * Each call builds a new dispatcher, so screens see each other's results only if they
         * share one instance.
         */
        fun createInstance(): AuthScreenResultDispatcher = AuthScreenResultDispatcherImpl()
    }
}
