// Written from its callers: the outcome of a social-account sign-in the phone screens react to.
package ru.evtatia.sdk.auth

object OauthResult {
    enum class OauthLinkStatus { ACCOUNT_CREATED }
}
