/*
 * Loads two network images through the started app's Coil singleton loader and checks which
 * analytics events the disk cache tracker sends. The images are PNGs written to a media folder
 * that a local ApiServer serves. Before any load, the test turns the big-image toggle on in the
 * app's RemoteConfig and declares a recording DeveloperAnalyticsPlatform in the app's Koin graph,
 * so the events can be read afterwards.
 */
package ru.renritec.coil.utils.bigimagestart

import android.graphics.Bitmap
import android.os.Looper
import apiserver.ApiServer
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.analytics.core.platforms.DeveloperAnalyticsPlatform
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureToggle

/** The started app's image loader hands its loads to the disk cache tracker: with the big-image toggle on, a network image of 5 MB or more decoded is reported as "bigImage" with its URL and size; a small one is not. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.coil.utils.bigimagestart"])
class CoilDiskCacheTrackerFromStartTest {

    /**
     * Built when the test class is created, before the server starts: a 1200 px square in
     * ARGB_8888 decodes to 1200 × 1200 × 4 = 5,760,000 bytes, against 40,000 for the 100 px one.
     */
    private val mediaDir = File(RuntimeEnvironment.getApplication().cacheDir, "media").apply {
        mkdirs()
        for ((name, side) in listOf("big.png" to 1200, "small.png" to 100)) {
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(this, name).writeBytes(png.toByteArray())
        }
    }
    /**
     * Starts with empty JSON and the media folder; the images are fetched from its media/ path.
     */
    private val server = ApiServer(JsonObject(emptyMap()), mediaDir = mediaDir).start()
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Enqueues one request decoded by BitmapFactoryDecoder and keeps whichever result the listener
     * gets, success or error. It runs the main looper every 20 ms for up to 10 s, and the !! fails
     * the test if nothing arrived.
     */
    private fun load(url: String): ImageResult {
        val app = RuntimeEnvironment.getApplication()
        var result: ImageResult? = null
        SingletonImageLoader.get(app).enqueue(
            ImageRequest.Builder(app).data(url).decoderFactory(BitmapFactoryDecoder.Factory()).listener(onSuccess = { _, r -> result = r }, onError = { _, r -> result = r }).build()
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun aBigNetworkImageIsReportedWhenTheToggleIsOn() {
        // GlobalContext holds the Koin graph the app's start built.
        val koin = GlobalContext.get()
        koin.get<RemoteConfig>().setCustomFeatureValue(FeatureToggle.ANDROID_TV_SENDING_BIG_IMAGE_INFO_TO_ANALYTICS, true)
        koin.declare<DeveloperAnalyticsPlatform>(object : DeveloperAnalyticsPlatform {
            override fun trackEvent(eventName: String, defaultParams: Array<Pair<String, String>>) {
                events += eventName to defaultParams.toMap()
            }
        })

        assertTrue(load("${server.baseUrl}media/small.png") is SuccessResult)
        // The small image leaves no event.
        assertEquals(emptyList<Any>(), events)
        val big = "${server.baseUrl}media/big.png"
        assertTrue(load(big) is SuccessResult)
        // The big one gives exactly one event, with its full URL and a size of "5".
        assertEquals(listOf("bigImage" to mapOf("url" to big, "size" to "5")), events)
    }
}
