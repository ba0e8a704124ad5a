package ru.renritec.mutliplatform.core.localstorage.preferences

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import java.security.KeyStore
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testhost.AndroidKeyStoreStandIn

/** The app's startup provider, as the manifest declares it, creates the process's settings provider and warms up its encryption key. */
@RunWith(RobolectricTestRunner::class)
class SettingsProviderInitializerTest {

    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    // AppInitializer is a process singleton: drop the one this test made, for the tests after it
    @After
    fun tearDown() = dropAppInitializer()

    @Test
    fun startupCreatesTheSettingsProviderAndItsMasterKey() {
        val app = RuntimeEnvironment.getApplication()
        // and the one an earlier test in this JVM made
        dropAppInitializer()
        AndroidKeyStoreStandIn.install()
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        keyStore.deleteEntry("_androidx_security_master_key_")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")

        val initializer = AppInitializer.getInstance(app)
        assertTrue(initializer.isEagerlyInitialized(SettingsProviderInitializer::class.java))
        assertSame(SettingsProvider.create(app), initializer.initializeComponent(SettingsProviderInitializer::class.java))
        assertTrue(keyStore.containsAlias("_androidx_security_master_key_"))
    }
}
