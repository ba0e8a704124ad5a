/*
 * Forwards the given AuthToken to the main view model's updateSearchState.
 */
package unnamed

import ru.renritec.app.MainViewModel

class ViewModelStarter(private val model: MainViewModel) {
    suspend fun start(jp: AuthToken) {
        model.updateSearchState(jp)
    }

}
