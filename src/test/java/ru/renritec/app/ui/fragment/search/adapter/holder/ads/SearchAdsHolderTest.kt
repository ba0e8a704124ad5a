/*
 * Binds two SearchAdsHolders, each on its own SearchAdsView, to the same suggestion through one
 * shared AdsBannerStateStoreImpl. The store keeps banner views by banner id, so both binds use one
 * view. Since a view has a single parent, the second bind moves it out of the first row. The
 * remove callback must not fire during either bind.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.ads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.ads.banner.AdsBannerStateStoreImpl
import ru.renritec.mutliplatform.shared.search.suggestions.AdsSuggestion

@RunWith(RobolectricTestRunner::class)
class SearchAdsHolderTest {

    @Test
    fun theAdRowShowsTheStoresBannerAndARowBoundLaterTakesItOver() {
        val context = RuntimeEnvironment.getApplication()
        val store = AdsBannerStateStoreImpl(context)
        val suggestion = AdsSuggestion(
            banner = AdsSuggestion.Banner(id = "ad-1", code = "search_top", aspectRatio = 1.5),
            htmlBanner = "<html><body>ad</body></html>",
        )
        var removed = false
        val firstRow = SearchAdsView(context)
        // The remove callback only sets a flag, checked at the end.
        SearchAdsHolder(firstRow, store).onBind(suggestion) { removed = true }

        // getValue throws if the bind stored no banner under the suggestion's id.
        val banner = store.banners.getValue("ad-1")
        assertSame(banner, firstRow.getChildAt(0))
        // The suggestion's Double ratio 1.5 reaches the view as Float.
        assertEquals(1.5f, banner.aspectRatio)

        val secondRow = SearchAdsView(context)
        SearchAdsHolder(secondRow, store).onBind(suggestion) { removed = true }

        // The banner has left the first row, which is now empty.
        assertEquals(0, firstRow.childCount)
        assertSame(banner, secondRow.getChildAt(0))
        assertFalse(removed)
    }
}
