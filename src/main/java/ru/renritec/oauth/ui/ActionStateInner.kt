/*
 * Phases of login and logout that AuthViewModel's listeners report through ActionState.innerState.
 */
package ru.renritec.oauth.ui

enum class ActionStateInner {
    AS_LOGIN_IN_PROCESS,
    AS_LOGIN_SUCCESSED,
    AS_LOGIN_FAILED,
    AS_LOGIN_NONE,
    AS_LOGIN_TRYING_ALTER_WAY,
    AS_LOGIN_TRYING_ALTER_WAY_WEBVIEW,
    AS_LOGOUT_IN_PROCESS,
    AS_LOGOUT_SUCCESSED,
    AS_LOGOUT_FAILED,
    AS_LOGOUT_NONE
}
