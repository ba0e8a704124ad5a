/*
 * Handles a failed user-info fetch caught in a flow. It adds a breadcrumb, records the throwable
 * wrapped in the manager's exception type, and asks the token repository to refresh. It then emits
 * a GETTING_USER_INFO_FAILED error on the manager's auth state flow, and finally emits false on
 * its resume signal.
 */
package ru.renritec.rutubecore.manager.auth

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AuthErrorEvent
import unnamed.AuthErrorType
import unnamed.CrashLogger

/**
 * Handler for failures during user info retrieval.
 */
class UserInfoFailureHandler(
    private val manager: CoreRuPassAuthorizationManager
) {
    suspend operator fun invoke(
        it: FlowCollector<*>,
        e: Throwable,
    ) {
        CrashLogger.addBreadcrumb(
            "CoreRuPassAuthorizationManager catch"
        )
        CrashLogger.recordException(CoreRuPassAuthorizationManager.AccountsVisitorException(e))
        manager.authRepository.tokenRepository.refresh(false)
        manager.authStateFlow.emit(
            AuthErrorEvent(
                authErrorType = AuthErrorType.GETTING_USER_INFO_FAILED
            )
        )
        manager.resumeSignal.emit(false)
    }
}
