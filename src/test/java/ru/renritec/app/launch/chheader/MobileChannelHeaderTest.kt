/*
 * Checks that the phone feed's list draws a channel header item, with its title and the formatted
 * subscriber count. The test starts RootActivity to get a themed context and builds a
 * UserMainHeaderModel directly. It wraps the model in a UserMainHeaderFeedItem with the channel
 * header style and feeds it to a FeedAdapter, which builds each presenter from the item at that
 * position. A RecyclerView made in code is measured and laid out by hand, and the first child's
 * text views are read. No server is used, and tearDown only stops Koin.
 */
package ru.renritec.app.launch.chheader

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.rutubecore.model.feeditems.UserMainHeaderFeedItem
import ru.renritec.rutubecore.network.style.createPresenterForItem
import ru.renritec.rutubecore.ui.adapter.channelHeader.UserMainHeaderModel
import ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider
import ru.renritec.rutubecore.utils.formatSubscriptionCount

/** The phone feed's list draws a channel main tab's header item (as MainTabChannelTabLoader builds it): title and subscribers line. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.chheader"])
class MobileChannelHeaderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedListDrawsTheChannelHeader() {
        val app = RuntimeEnvironment.getApplication()
        // The activity supplies a context with the app's theme for the views inflated below.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Formatted with the activity's resources, so the expected text matches what the cell
        // shows.
        val count = formatSubscriptionCount(1234L, activity)
        // Arguments are positional. The first one reaches ftTitle, and the third, the formatted
        // count, reaches ftSubscriptionsCount, as the asserts check.
        val model = UserMainHeaderModel(
            "Kitten channel", 1234L, count, null, "42", null, 42, null, false, false, "", false,
        )
        // The header style lets the cell for this item be chosen.
        val items = listOf(UserMainHeaderFeedItem(model, null, CellStyleImpl.UserChannelHeader))
        val adapter = FeedAdapter(object : IPresenterListProvider {
            // The presenter comes from the item at the same position, so the item list and the
            // adapter must hold the same items.
            override fun providePresenter(position: Int) = createPresenterForItem(items[position])
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        adapter.setData(items)
        val exactly = View.MeasureSpec.EXACTLY
        // The list is never attached to a window, so measure and layout must be called by hand.
        // Without them no child view is created and getChildAt(0) gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)

        // The single item lays out as the first child at the top of the 4000 px list.
        val cell = list.getChildAt(0)
        assertEquals("Kitten channel", cell.findViewById<TextView>(R.id.ftTitle).text.toString())
        assertEquals(count, cell.findViewById<TextView>(R.id.ftSubscriptionsCount).text.toString())
    }
}
