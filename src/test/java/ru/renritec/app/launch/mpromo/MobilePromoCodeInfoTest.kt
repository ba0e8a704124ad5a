package ru.renritec.app.launch.mpromo

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** The main showcase's "activate promo code" list item, tapped on the phone, shows the promo code info dialog, whose button opens the item's page. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpromo"])
class MobilePromoCodeInfoTest {

    private val page = "https://renritec.ru/promo/"
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val host = "http://127.0.0.1:${address.port}/"
            // The main showcase has one tab whose resource is a promo feed drawn as a list; that feed holds the
            // "activate promo code" item. Everything else is empty.
            val body = when {
                path == "/api/feeds/promo/9/" ->
                    """{"has_next":false,"page":1,"results":[{"id":"p1","title":"Activate promo code","url":"${host}promocode/","extra_params":{"action":"activate_promocode","url":"$page"}}]}"""
                "/feeds/" in path && "subscription" !in path ->
                    """{"tabs":[{"id":1,"name":"Main","resources":[{"id":9,"url":"${host}api/feeds/promo/9/","inline_widget":false,"extra_params":{"style":"list"}}]}]}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun promoCodeCellShowsTheInfoDialogThatOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        fun main() = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment?
        fun feed() = main()?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        // The feed's list, laid out, draws the list item's row (its title in itTitle).
        fun row(): View? {
            val list = feed()?.view?.findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler) ?: return null
            val exactly = View.MeasureSpec.EXACTLY
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.itTitle)?.text?.toString() == "Activate promo code" }
        }
        repeat(200) { if (row() == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }

        // The row, tapped, goes through its cell's presenter and the feed to the root, which shows the dialog.
        assertTrue(row()!!.performClick())
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.promo_code_info_link), dialog.findViewById<TextView>(R.id.promoDescription)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Its button opens the item's page in the app that shows links, and the dialog closes.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(page), opened.data)
        assertTrue(!dialog.isShowing)
    }
}
