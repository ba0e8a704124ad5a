/*
 * Checks the ad mute view model against the app's real playback service rather than a fake player.
 * The test binds the service in Robolectric and builds a MediaSessionPlayer that connects to it.
 * It then sends show and hide ad events through the SDK frontend gateway and reads two things: the
 * view model's muteState and the volume of the service's own player. The steps must run in order:
 * the binder is registered before the builder connects, and the player exists before the view
 * model factory runs. stopKoin after the test clears the global Koin context.
 */
package ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel

import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel.AdMuteButtonViewModel.MuteState
import ru.renritec.app.RtApp
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder

/**
 * The ad mute button's state over the app's playback service player: a new ad group starts unmuted at full
 * volume, a mute chosen in a group is kept (volume 0 at the service's player) for the group's next ad, and
 * when the ad ends the player gets its volume back.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the app's start runs once a sandbox.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.adsdk.ui.internal.view.admutebutton"])
class AdMuteButtonViewModelFromStartTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the main looper in 10 ms steps, sleeping 1 ms of real time between steps, until the
     * condition holds or ms real milliseconds pass. On timeout it returns without an error, so the
     * assertion after each call is what reports the failure. Called as idleUntil(500) { false },
     * it just runs the looper for the whole 500 ms.
     */
    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /**
     * Both ads share adGroupSize 2, so index 0 and 1 are the two ads of one group. maxVolume 1f is
     * the volume the unmuted checks expect on the service's player.
     */
    private fun ad(group: Long, index: Int) = AdSdkPlayingAdInfo(
        videoId = "v1", adGroupId = group, adBreakIndex = index, adGroupSize = 2, title = "Ad", cta = null,
        vastDurationMs = 20_000L, skipOffsetMs = null, advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 1f,
    )

    @Test
    fun muteIsKeptWithinTheAdGroupAndTheVolumeComesBackAfterIt() {
        val context = RuntimeEnvironment.getApplication()
        // The service is only created here; binding it is set up next.
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        // Hands the binder from the service's own onBind to Robolectric, so a bindService for this
        // component reaches this service instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        var player: MediaSessionPlayer? = null
        // The launch runs on the main dispatcher, so the build completes only while idleUntil
        // pumps the main looper.
        CoroutineScope(Dispatchers.Main).launch { player = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).build() }
        idleUntil { player != null }
        // The service's player, not the controller-side player, is the one whose volume the
        // assertions read.
        val sessionPlayer = service.get().player!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The factory passes the connected controller player to the view model, and the provider
        // scopes the model to the activity.
        val viewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = AdMuteButtonViewModel(player!!) as T
        })[AdMuteButtonViewModel::class.java]
        val gateway = AdSdkDi.frontendModule.frontendGateway

        gateway.showAdvertUi(ad(group = 1L, index = 0))
        // No change is awaited here, because the first ad should leave the start state as it is.
        // This only gives the looper 500 ms to deliver the show event.
        idleUntil(500) { false }
        assertEquals(MuteState.Unmuted, viewModel.muteState.value)
        assertEquals(1f, sessionPlayer.volume)

        // Writing the saved state directly stands in for the user's mute within group 1.
        viewModel.savedState!!.state = MuteState.Muted // the user's mute in this group (the button's click is not in the tree)
        gateway.showAdvertUi(ad(group = 1L, index = 1))
        // The volume reaches the service's player only after the controller passes it on, so the
        // test waits for the 0f before asserting.
        idleUntil { sessionPlayer.volume == 0f }
        assertEquals(MuteState.Muted, viewModel.muteState.value)
        assertEquals(0f, sessionPlayer.volume)

        gateway.hideAdvertUi()
        idleUntil { sessionPlayer.volume == 1f }
        assertEquals(1f, sessionPlayer.volume)

        // A different adGroupId must drop the earlier mute, so the volume stays at 1f.
        gateway.showAdvertUi(ad(group = 2L, index = 0)) // a new group starts unmuted
        idleUntil(500) { false }
        assertEquals(MuteState.Unmuted, viewModel.muteState.value)
        assertEquals(1f, sessionPlayer.volume)
        // Teardown order: the ad UI is hidden, then the controller is released, then the service
        // is destroyed.
        gateway.hideAdvertUi()
        player!!.release()
        service.destroy()
    }
}
