package ru.renritec.adsdk.sdk.internal.adsdk

import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.sdk.internal.common.di.Di

/**
 * The SDK's player binding: refused while the online config has the SDK off; once on, the bound player is the SDK's
 * current player and its surface size a data provider; unbinding drops both.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the SDK's state and repositories are process singletons.
@Config(instrumentedPackages = ["ru.renritec.adsdk.sdk.internal.adsdk"])
class AdSdkPlayerViewModelTest {

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun playerIsBoundOnlyWhileTheSdkIsOn() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val api = AdSdkPlayerViewModel()
        val current = Di.Repository.playerRepository.currentPlayerFlow
        val providers = Di.Repository.dataProvidersRepository

        api.bind(player) // the SDK starts off
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(current.value)

        AdSdkDi.configModule.configDBMutable.updateAdSdkState(String.ENABLED)
        waitFor { AdSdkDi.configModule.configDB.adSdkState.value == String.ENABLED }
        api.bind(player)
        waitFor { providers.getPlayerSurfaceSizeProvider() != null }
        assertSame(player, current.value)
        assertEquals(1920, providers.getPlayerSurfaceSizeProvider()!!.getData().width)

        api.unbind()
        waitFor { current.value == null && providers.getPlayerSurfaceSizeProvider() == null }
        assertNull(current.value)
        assertNull(providers.getPlayerSurfaceSizeProvider())
        player.release()
    }
}
