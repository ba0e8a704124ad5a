/*
 * Maps a thrown error onto the auth screen state. Server and network failures emit a state copy
 * with a matching error type, other errors become a message, and every path then calls
 * updateErrorState.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.io.IOException
import ru.renritec.common.auth.shared.exception.RuPassException

class ErrorHandlingLambda(private val viewModel: AuthViewModel) {
    suspend fun invoke(flowCollector: FlowCollector2, throwable: Throwable) {
        // Server and IO errors give a null message after their emitInScope call. Blocked-user and
        // phone-exists errors use their own message, or an empty string if it has none.
        val errorMessage = when (throwable) {
            is RuPassException.ServerException -> {
                emitInScope(
                    viewModel.uiState,
                    viewModel.viewModelScope,
                    viewModel.currentState().copy(errorExists = ErrorType.SOMETHING_WRONG)
                )
                null
            }
            is RuPassException.UserBlockedException, is RuPassException.UserPhoneExistException -> {
                throwable.message ?: ""
            }
            is IOException -> {
                emitInScope(
                    viewModel.uiState,
                    viewModel.viewModelScope,
                    viewModel.currentState().copy(errorExists = ErrorType.NO_INTERNET)
                )
                null
            }
            else -> {
                viewModel.errorMessageMapper.map(throwable)
            }
        }
        
        // Runs for every branch with errorMessageEnabled false, so server and IO errors pass a
        // null message here.
        viewModel.updateErrorState(errorMessageEnabled = false, errorMessage = errorMessage)
    }
}
