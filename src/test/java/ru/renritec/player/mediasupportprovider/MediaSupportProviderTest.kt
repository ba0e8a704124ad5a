package ru.renritec.player.mediasupportprovider

import android.media.MediaCodecInfo
import android.media.MediaFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import ru.renritec.player.mediasupportprovider.di.mediaSupportProviderModule
import ru.renritec.rutubecore.application.di.koin.settingsProviderModule

/**
 * The device's highest resolution, which the play options request sends as its mark: probed from the decoders
 * once, then read from the stored height.
 */
// A sandbox of its own: the process-wide stores that other tests write hold values this test starts without.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.player.mediasupportprovider"])
class MediaSupportProviderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theMarkComesFromTheDecodersOnceThenFromStorage() = runBlocking {
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 3840, 2160))
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
            ).build()
        )
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(settingsProviderModule, mediaSupportProviderModule)
        }.koin
        val provider = koin.get<MediaSupportProvider>()
        assertFalse(provider.isAv1CodecSupported())
        assertEquals("2160", provider.getMaxResolutionMark())

        // Without the decoder a new provider would fall back to full HD; the stored height wins.
        ShadowMediaCodecList.reset()
        assertEquals("2160", MediaSupportProviderImpl(koin.get(), koin.get(), koin.get()).getMaxResolutionMark())
        assertEquals("1080", MediaSupportProviderImpl(MediaSupportStorage(koin.get()).apply {
            setAvcH264MaxHeightPixels(1080)
        }, koin.get(), koin.get()).getMaxResolutionMark())
    }
}
