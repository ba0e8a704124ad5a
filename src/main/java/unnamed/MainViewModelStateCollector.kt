/*
 * Copies the user's picture and name, the age flag, and whether a user is present into the model's
 * search state; a null user clears picture and name.
 */
package unnamed

import kotlinx.coroutines.flow.update
import ru.renritec.app.MainViewModel

class MainViewModelStateCollector(
    private val model: MainViewModel,
) {

    suspend fun collect(
        ageCategory: Boolean,
        user: AuthToken?,
    ) {
        model.searchState.update { s ->
            s.copy(
                userPic = user?.userPic,
                userName = user?.userName,
                ageCategory = ageCategory,
                isAuthorized = user != null
            )
        }
    }
}
