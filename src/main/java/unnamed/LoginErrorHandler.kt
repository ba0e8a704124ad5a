/*
 * Turns a login failure into feedback on the AuthContactViewModel behind the presenter. Depending
 * on the exception type, it shows a warning, records an analytics action, routes a CommonFailure,
 * or writes an error message into the state.
 */
package unnamed

import java.io.IOException
import ru.renritec.common.auth.shared.exception.RuPassException

internal class LoginErrorHandler(
    private val presenter: LoginPresenter,
    private val login: ContactInfo
) {
    suspend fun invoke(th: Throwable) {
        // Precondition: the presenter must be an AuthContactViewModel, otherwise this cast throws
        // ClassCastException.
        val viewModel = presenter as AuthContactViewModel
        val draneVikRouter = viewModel.router
        // The message is computed once up front for every branch, even branches that never use it.
        val errorMessage = viewModel.repository.toMessage(th)

        // User not found clears loading first, then the result depends on the contact kind. For an
        // email, the handler shows a warning built from a string resource. For a phone, it sends
        // an analytics action carrying the number. Any other contact kind gets nothing beyond the
        // cleared loading flag.
        if (th is RuPassException.UserNotFoundException) {
            viewModel.updateState(isLoading = false)
            when (login) {
                is EmailContact -> {
                    val message = viewModel.session.getString(2131953229)
                    viewModel.profileSource.showMessage(message, MessageSeverity.WARNING, null)
                    return
                }
                is PhoneContact -> {
                    viewModel.analytics.showAction(StringActionFunction(11.toByte(), (login as PhoneContact).phone))
                    return
                }
            }
        } else {
            // These routed branches leave the loading flag untouched. Only the last two branches
            // clear it and store the error message.
            when {
                th is IllegalStateException -> {
                    draneVikRouter.handle(CommonFailure)
                }
                th is IOException ||
                        th is RuPassException.ServerException ||
                        th is RuPassException.InvalidCaptchaException -> {
                    draneVikRouter.handle(CommonFailure)
                }
                th is RuPassException.PhoneNotSupportedException ||
                        th is RuPassException.PhoneRegionNotSupportedException ||
                        th is RuPassException.InvalidPhoneException -> {
                    viewModel.updateState(isLoading = false, errorMessage = errorMessage)
                }
                else -> {
                    viewModel.updateState(isLoading = false, errorMessage = errorMessage)
                }
            }
        }
    }
}
