package ru.renritec.app.launch.mpromo

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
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
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** The "activate promo code" list item, clicked on the phone, shows the promo code info dialog, whose button opens the item's page. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpromo"])
class MobilePromoCodeInfoTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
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
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        // A settings list's "activate promo code" item as the host sends it, clicked as its cell's presenter reports
        // a click to the root.
        val page = "https://renritec.ru/promo/"
        val resource = Json { ignoreUnknownKeys = true }.decodeFromString(RtResourceResult.serializer(),
            """{"id":"p1","title":"Activate promo code","url":"${host}promocode/","extra_params":{"action":"activate_promocode","url":"$page"}}""")
        val item = DefaultFeedItem(resource, RtFeedSource(id = 9), CellStyleImpl.ListItem)
        activity.presenter.onResourceClick(ResourceClickInfo(null, item, item.cellStyle.name, source = item.cellStyle.name, index = 0))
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
