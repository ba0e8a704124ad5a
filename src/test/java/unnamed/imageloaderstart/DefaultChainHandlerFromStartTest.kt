/*
 * Serves a 4×4 PNG from the API server's media directory and loads images through
 * SingletonImageLoader in the started app. Each load waits on the main looper for the request's
 * success or error listener. The test then reads Robolectric's log for the RtApp tag and counts
 * only error entries that begin with the failure text, first after a good load and then after a
 * missing one.
 */
package unnamed.imageloaderstart

import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import apiserver.ApiServer
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.request.ErrorResult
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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import ru.renritec.app.RtApp

/** The started app's image loader (RtApp.newImageLoader, its handler chain headed by DefaultChainHandler) logs a failed image load with its URL; a loaded image logs nothing. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["unnamed.imageloaderstart"])
class DefaultChainHandlerFromStartTest {

    /**
     * Built in a field initializer, so the PNG is on disk before the server below is given the
     * directory.
     */
    private val mediaDir = File(RuntimeEnvironment.getApplication().cacheDir, "media").apply {
        mkdirs()
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(this, "poster.png").writeBytes(png.toByteArray())
    }
    /**
     * An empty JSON object: the server holds no API data, only the media files.
     */
    private val server = ApiServer(JsonObject(emptyMap()), mediaDir = mediaDir).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Records whichever listener fires, then idles the main looper every 20 ms for up to 10
     * seconds; on timeout result is still null and the !! throws.
     */
    private fun load(url: String): ImageResult {
        val app = RuntimeEnvironment.getApplication()
        var result: ImageResult? = null
        SingletonImageLoader.get(app).enqueue(
            // (Robolectric's bitmaps decode through BitmapFactory, not the ImageDecoder coil picks on this SDK)
            ImageRequest.Builder(app).data(url).decoderFactory(BitmapFactoryDecoder.Factory()).listener(onSuccess = { _, r -> result = r }, onError = { _, r -> result = r }).build()
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    /**
     * Filtering by tag, level and message prefix keeps other log lines out of the counts.
     */
    private fun loadErrors() = ShadowLog.getLogsForTag("RtApp").filter { it.type == Log.ERROR && it.msg.startsWith("image load failed") }

    @Test
    fun failedImageLoadIsLoggedWithItsUrl() {
        // A served file must log no error, so the single entry checked below belongs to the
        // missing file alone.
        assertTrue(load("${server.baseUrl}media/poster.png") is SuccessResult)
        assertEquals(emptyList<Any>(), loadErrors())

        val missing = "${server.baseUrl}media/missing.png"
        // missing.png is not in the media directory, so the load ends in an ErrorResult; exactly
        // one matching entry must appear, with the URL followed by ": " in its message.
        assertTrue(load(missing) is ErrorResult)
        assertEquals(1, loadErrors().size)
        assertTrue(loadErrors()[0].msg, loadErrors()[0].msg.startsWith("image load failed: $missing: "))
    }
}
