/*
 * Starts Koin with only a router that counts closes, shows the advert-disable fragment in an
 * activity and sends a back press through the activity's dispatcher. The fragment is expected to
 * take the router from Koin and answer back by closing itself through it once.
 */
package ru.renritec.tv.feature.advertdisable.presentation

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter

/** The advert-disable offer with its QR code: once shown, back closes it through the router. */
@RunWith(RobolectricTestRunner::class)
class AdvertDisableFragmentTest {

    /**
     * Stops Koin so the next test can start a context again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun backClosesTheOfferThroughTheRouter() {
        var closed = 0
        startKoin {
            modules(module {
                single<AdvertDisableRouter> {
                    object : AdvertDisableRouter {
                        /**
                         * The navigation call into the offer does nothing; only closing is
                         * counted.
                         */
                        override fun toAdvertDisable(qrUrl: String?, title: String, description: String?, channelId: String, videoId: String, contentType: String, buttonText: String?) = Unit
                        override fun closeFullScreenFragment() { closed++ }
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AdvertDisableFragment.newInstance("https://video.example/subscriptions/", "No ads", "Scan the code", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The dispatcher passes the press to its registered callbacks, so the fragment's callback
        // has to be registered for the press to reach the router.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // One back press gives exactly one close.
        assertEquals(1, closed)
    }
}
