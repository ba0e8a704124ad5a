// Written from its callers: the auth finishing-success screen's contract.
package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Failure

object AuthFinishingSuccess {

    /**
     * Content shows the application info, and the two errors keep a failed account load, with its
     * access token, apart from a failed acquire.
     */
    sealed class State {
        data object Progress : State()
        data class Content(val applicationInfo: ApplicationInfo) : State()
        data class ErrorAccount(val accessToken: String, val failure: Failure) : State()
        data class ErrorAcquire(val failure: Failure) : State()
    }

    sealed class Action {
        data class LoadAcquire(val processType: ProcessType, val processId: String) : Action()
        /**
         * Takes the access token and an optional social-account bind result besides the process
         * type.
         */
        data class LoadAccount(
            val processType: ProcessType,
            val accessToken: String,
            val bindSocialAccountResult: BindSocialAccountResult?,
        ) : Action()
        /**
         * The application info may be null here, while Content requires one.
         */
        data class LoadAppInfo(val applicationInfo: ApplicationInfo?) : Action()
    }

    /**
     * Effects go to a next step, with a separate one for registration, or finish with the access
     * token and the loaded account.
     */
    sealed class Effect {
        data class ShowNextStep(val process: Process) : Effect()
        data class ShowNextRegistrationStep(val process: Process) : Effect()
        data class Finish(val accessToken: String, val userAccount: UserAccount) : Effect()
    }
}
