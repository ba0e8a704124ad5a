// Written from its callers: the aux-token screen's contract (states the mapper shows, actions and effects the controller sends and reads).
package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.Scope

object AuxTokenIssue {

    /**
     * States go from loading the account and application info, to showing them or a load failure,
     * to issuing the token.
     */
    sealed class State {
        data object LoadingAuxAuthorizationInfo : State()
        data class AuxAuthorizationInfo(val account: UserAccount, val applicationInfo: ApplicationInfo) : State()
        data class AuxAuthorizationInfoError(val failure: Failure) : State()
        /**
         * Keeps the same account and application info as AuxAuthorizationInfo, so the screen still
         * has them while the token is issued.
         */
        data class IssuingToken(val account: UserAccount, val applicationInfo: ApplicationInfo) : State()
    }

    /**
     * Both actions carry the same access token, scopes and client id: one loads the info, the
     * other issues the token.
     */
    sealed class Action {
        data class LoadAuxAuthorizationInfo(val accessToken: String, val scopes: List<Scope>, val authCenterClientId: String) : Action()
        data class IssueAuxToken(val accessToken: String, val scopes: List<Scope>, val authCenterClientId: String) : Action()
    }

    /**
     * The outcome of an issue: the token string, or the failure that stopped it.
     */
    sealed class Effect {
        data class AuxTokenIssued(val auxToken: String) : Effect()
        data class AuxTokenIssueFailed(val failure: Failure) : Effect()
    }
}
