/*
 * Asks the main view model's auth repository to refresh.
 */
package unnamed

import ru.renritec.app.MainViewModel

private suspend fun MainViewModel.loadRefreshedData() {
    authRepository.refresh()
}
