package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.email.enter.EmailEnter

/** The email entry screen's interactor: each call answers with the screen's next action. */
interface BaseEmailEnterInteractor {
    suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action

    suspend fun validateEmail(email: String): EmailEnter.Action
}
