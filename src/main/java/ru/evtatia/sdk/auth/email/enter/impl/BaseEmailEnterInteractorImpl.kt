/*
 * Abstract interactor that maps email-enter inputs to follow-up actions. It checks an optional
 * expiration against server time, giving Expired or SendEmail, and validates a typed email, giving
 * EmailChanged. Both methods are final.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import androidx.core.util.PatternsCompat

import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.enter.EmailEnter

abstract class BaseEmailEnterInteractorImpl(
    private val serverTimeRepository: ServerTimeRepository
) : BaseEmailEnterInteractor {
    final override suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action {
        val expireAt = action.expireAt
        // Server time is only queried when an expiration date is present
        return if (expireAt != null && expireAt.isBefore(serverTimeRepository.getCurrentDateTime())) {
            EmailEnter.Action.Expired
        } else {
            // A null expireAt, or one equal to or after server time, leads here.
            EmailEnter.Action.SendEmail(action.processType, action.processId)
        }
    }

    final override suspend fun validateEmail(email: String): EmailEnter.Action {
        val isEmailValid = email.length >= 6 && PatternsCompat.EMAIL_ADDRESS.toRegex().matches(email)
        return EmailEnter.Action.EmailChanged(email, isEmailValid)
    }
}
