/*
 * Completes verification once tokens arrive: it notifies the listener, stores the tokens, runs a
 * scenario-specific follow-up, then clears the entered code and the loading flag. The follow-up is
 * chosen by the scenario's ordinal, so reordering the scenario enum changes which branch runs.
 * Ordinals without a branch only get the common steps.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import ru.renritec.dranevik.impl.tv.DraneVikRouter

internal class AuthFlowRunner(
    private val viewModel: VerificationViewModel,
) : suspend (TokenModel) -> Unit {

    override suspend fun invoke(tokens: TokenModel) {
        viewModel.listener?.onCodeRequested(
            viewModel.currentState.currentLogin,
            viewModel.scenario
        )
        // The tokens are flagged as TV auth only for CHANGE_PASSWORD and SIGN_IN.
        viewModel.tracker.saveTokens(
            access = tokens.token,
            refresh = tokens.refreshToken,
            isTvAuth = viewModel.scenario == Scenario.CHANGE_PASSWORD || viewModel.scenario == Scenario.SIGN_IN
        )

        when (viewModel.scenario.ordinal) {
            0 -> {
                val login = viewModel.currentState.currentLogin
                viewModel.analytics.send(LoginSuccessEvent(login is PhoneLogin, viewModel.analyticsFlag))
            }
            1 -> {
                // A failed verified-phone update is swallowed so the session refresh and analytics
                // still run, while cancellation is rethrown so the coroutine still stops.
                if (viewModel.isPhoneVerified) {
                    runCatching {
                        viewModel.accountRepository.setPhoneVerified(viewModel.isPhoneVerified).first()
                    }.onFailure { failure ->
                        if (failure is CancellationException) throw failure
                    }
                }
                viewModel.tracker.refreshSession()
                val login = viewModel.currentState.currentLogin
                viewModel.analytics.send(RegistrationSuccessEvent(login is PhoneLogin, viewModel.analyticsFlag))
            }
            2 -> {
                (viewModel.router as DraneVikRouter).navigate(NavigationCommand(24))
                val login = viewModel.currentState.currentLogin.value
                (viewModel.router as DraneVikRouter).navigate(LoginNavigationCommand(13, login))
            }
            4 -> {
                (viewModel.router as DraneVikRouter).navigate(NavigationCommand(24))
                val login = viewModel.currentState.currentLogin.value
                (viewModel.router as DraneVikRouter).navigate(LoginNavigationCommand(9, login))
            }
        }

        // Runs after every branch, including the ones that navigate away.
        viewModel.setState(
            viewModel.currentState.copy(
                verificationCode = "",
                isLoading = false,
            )
        )
    }
}
