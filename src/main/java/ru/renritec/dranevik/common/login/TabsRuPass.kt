package ru.renritec.dranevik.common.login

/**
 * The tab of the sign-in screen a login is entered on (written from its callers): sign-up takes a
 * phone number only, sign-in a phone number or an e-mail.
 */
enum class TabsRuPass {
    SIGN_IN,
    SIGN_UP,
}
