package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewRefreshContinuation(
    private val owner: CodeScreenModel,
    private val view: CodeScreenView,
) {
    /**
     * Loads the code result on e14.a, stores it on the owner, then shows it on the main
     * dispatcher.
     */
    suspend fun run() {
        val value = owner.interactor.value as CodeInteractor
        val params = owner.params
        val code = (params as CodeScreenParams).getCode()
        // Index 0 gives 1; a null index stays null.
        val years = params.index()?.plus(1)
        owner.result = withContext(e14.a, LoadCodeTask(value, code, years, null)) as CodeResult
        withContext(Dispatchers.Main, ShowCodeResultTask(owner, view, null))
    }
}
