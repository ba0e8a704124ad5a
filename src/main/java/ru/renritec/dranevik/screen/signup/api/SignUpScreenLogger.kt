/*
 * Analytics hooks for the sign-up screen: display, submit and checkbox events, the sign-in dialog,
 * legal link clicks, and login verification success or failure. Login is nullable on display,
 * submit and failure only.
 */
package ru.renritec.dranevik.screen.signup.api

import ru.renritec.dranevik.network.api.Login

interface SignUpScreenLogger {
    fun onSignUpScreenShowed(login: Login?)

    fun onSignUpScreenSubmitButtonClicked(login: Login?, isPromoAgreed: Boolean)

    fun onPromoAgreementStatusChanged(isAgreed: Boolean)

    fun onSignUpScreenUserAgreementCheckboxClicked(isChecked: Boolean)

    fun onSignUpScreenSignInDialogShowed(login: Login)

    fun onUserExistOnRegistrationShowDialog()

    fun onSignUpScreenLoginVerificationSucceed(login: Login)

    fun onSignUpScreenLoginVerificationFailed(login: Login?, exception: Throwable?, errorMessage: String)

    fun onSignUpScreenLegalLinkClicked(link: String, linkTitle: String)
}
