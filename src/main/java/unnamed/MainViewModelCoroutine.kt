/*
 * Coroutine body that only calls canRetryCommunication on the given view model, ignoring the
 * scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.MainViewModel

class MainViewModelCoroutine(private val ipVotesViewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ipVotesViewModel.canRetryCommunication()
    }
}
