package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage
import testhost.AndroidKeyStoreStandIn

/**
 * A user signed in under an older version, kept in the EncryptedSharedPreferences file of the auth storage, is moved
 * by the encrypted store's migration into the settings provider's encrypted store: the storage still finds the user.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedPreferencesMigrationTest {

    @Test
    fun aUserKeptInTheOldEncryptedPreferencesIsStillSignedIn() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        // The providers keep the first Application of the process; an earlier test's one has no such preferences.
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        val user = AuthorizedUser(userId = 42L, token = "token", email = "user@example.org", userName = "User")
        EncryptedSharedPreferences.create(
            "ru.renritec.oauth",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            app,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ).edit().putString("authorized_user_key", Gson().toJson(user)).commit()

        assertEquals(user, AuthorizedUserStorage(SettingsProvider.create(app)).getAuthorizedUser())
    }
}
