/*
 * Gives the sign-in flow one router that implements the sign-in, verification, confirmation,
 * notification, password, registration and account router interfaces. Each method turns its
 * arguments into one navigation command object (SendCodeUp, ConfirmationUp and so on) and issues
 * it inside a block passed to BaseRouter's navigateUp. None of the methods keeps state, so the
 * calls can come in any order.
 */
package ru.renritec.dranevik.impl.main

import account.AccountRouter
import confirmation.ConfirmationRouter
import ru.renritec.dranevik.navigation.router.BaseRouter
import notification.NotificationRouter
import ru.renritec.dranevik.navigation.routers.PasswordRouter
import registration.RegistrationRouter
import signin.SignInRouter
import verification.VerificationRouter

internal class DraneVikRouter : BaseRouter(),
    SignInRouter,
    VerificationRouter,
    ConfirmationRouter,
    NotificationRouter,
    PasswordRouter,
    RegistrationRouter,
    AccountRouter {

    override fun onLoginSubmitted(login: String) {
        navigateUp { navigate(SendCodeUp(login = login)) }
    }

    /**
     * A null authData is passed into CodeEnteredUp as it is, with no check here.
     */
    override fun onCodeEntered(authData: String?) {
        navigateUp { navigate(CodeEnteredUp(authData = authData)) }
    }

    override fun back() {
        navigateUp { navigateToBack() }
    }

    /**
     * All four arguments go into ConfirmationUp unchanged, and only providedLogin must be
     * non-null.
     */
    override fun openConfirmation(
        isCallConfirm: Boolean?,
        providedLogin: String,
        sessionId: Int?,
        authToken: String?
    ) {
        navigateUp {
            navigate(
                ConfirmationUp(
                    isCallConfirm = isCallConfirm,
                    providedLogin = providedLogin,
                    sessionId = sessionId,
                    authToken = authToken
                )
            )
        }
    }

    override fun openNotificationSettings(
        providedLogin: String,
        sessionId: Int?,
        hasOnTFA: Boolean?,
    ) {
        navigateUp {
            navigate(
                NotificationSettingsUp(
                    providedLogin = providedLogin,
                    sessionId = sessionId,
                    hasOnTFA = hasOnTFA
                )
            )
        }
    }

    /**
     * Not an override, so callers need a DraneVikRouter reference rather than one of the router
     * interfaces to open a link.
     */
    fun openLink(url: String?, linkTitle: String) {
        navigateUp { navigate(LinkTransitionUp(url = url, linkTitle = linkTitle)) }
    }

    override fun finish() {
        navigateUp { finish() }
    }
}
