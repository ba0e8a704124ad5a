/*
 * Names the stages of the login and logout flows, each with a readable message that goes to
 * OAuthLoginListener and OAuthLogoutListener callbacks.
 */
package ru.renritec.oauth.manager

/**
 * msg is only display text, so code that tells events apart should compare the enum constants.
 */
enum class OAuthEvent(val msg: String) {
    OAUTH_LOGIN_START("Starting login"),
    OAUTH_USER_AUTH_START("Requesting user authorization"),
    OAUTH_USER_AUTH_FINISH("User authorization finished"),
    OAUTH_CODE_EXCHANGE_START("Getting access token"),
    OAUTH_CODE_EXCHANGE_FINISH("Getting of access token finished"),
    OAUTH_USER_STEP_START("Extra user-defined auth step started"),
    OAUTH_USER_STEP_FINISH("Extra user-defined auth step finished"),
    OAUTH_INNER_AUTH_TOKEN_START("Gathering inner auth token"),
    OAUTH_INNER_AUTH_TOKEN_FINISH("Inner auth token gathering finished"),
    OAUTH_LOGIN_SUCCESS("Login succeeded"),
    OAUTH_LOGIN_FAILURE("Login failed"),
    OAUTH_LOGOUT_START("Logout started"),
    OAUTH_LOGOUT_SUCCESS("Logout succeeded"),
    OAUTH_LOGOUT_FAILURE("Logout failed"),
    OAUTH_LOGGED_IN_ALREADY("Logged in already"),
    OAUTH_LOGGED_OUT_ALREADY("Logged out already"),
    OAUTH_TRYING_ALTER_WAY("Trying altered way for user auth"),
    /**
     * Unlike OAUTH_TRYING_ALTER_WAY, its message names the webview as the other route.
     */
    OAUTH_NEEDS_FALLBACK("Trying altered way for user auth via webview");
}
