/*
 * Applies a user change by setting the new user and persisting it.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

private suspend fun RuPassAuthorizationManager.updateAuthSession(
    userChange: EventParam
) {

    val (previousUser, newUser) = userChange
    setUser(newUser)
    // Runs after setUser, so the in-memory user is set before the store write.
    userStore.dataStore.edit { preferences -> userStore.writeAuthorizedUser(preferences, newUser) }
}
