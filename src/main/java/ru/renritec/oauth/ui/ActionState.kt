/*
 * Immutable snapshot of the login control's state, posted by AuthViewModel; only innerState and
 * tokenTmp are readable outside the class.
 */
package ru.renritec.oauth.ui

import ru.renritec.oauth.manager.InnerAuthTokenResponse

class ActionState(
    private val title:String="",
    private val loginEnabled: Boolean=false,
    private val loginShowing:Boolean=true,
    private val userImage: String?=null,
    val innerState: ActionStateInner? = ActionStateInner.AS_LOGIN_NONE,
    val tokenTmp: String? = null,
    private val innerAuthTokenResponse: InnerAuthTokenResponse? = null
)
