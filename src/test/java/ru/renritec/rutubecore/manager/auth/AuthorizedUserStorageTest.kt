/*
 * Writes an AuthorizedUser through one AuthorizedUserStorage and reads it back through new
 * storages over the same SettingsProvider. The check can pass only if the value lives in the
 * provider's store rather than in a storage instance. After clearAuthorizedUser, a fresh storage
 * must read null.
 */
package ru.renritec.rutubecore.manager.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import testhost.AndroidKeyStoreStandIn

/** The signed-in user is kept in the settings provider's encrypted store: another storage over it reads it back, until cleared. */
@RunWith(RobolectricTestRunner::class)
class AuthorizedUserStorageTest {

    @Test
    fun signedInUserIsKeptInTheEncryptedStoreUntilCleared() {
        // Installed first, before the settings provider below is created.
        AndroidKeyStoreStandIn.install()
        val settingsProvider = SettingsProvider.create(RuntimeEnvironment.getApplication())
        val user = AuthorizedUser(userId = 42L, token = "token", email = "user@example.org", userName = "User")

        AuthorizedUserStorage(settingsProvider).setAuthorizedUser(user)
        // The read uses a new storage, so nothing kept by the writing instance can satisfy it.
        assertEquals(user, AuthorizedUserStorage(settingsProvider).getAuthorizedUser())

        AuthorizedUserStorage(settingsProvider).clearAuthorizedUser()
        assertNull(AuthorizedUserStorage(settingsProvider).getAuthorizedUser())
    }
}
