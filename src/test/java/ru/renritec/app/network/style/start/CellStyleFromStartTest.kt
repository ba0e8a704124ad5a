package ru.renritec.app.network.style.start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.showcase.data.model.feed.RtFeedSource

/** A feed source gets its cell style from the started app's provider: by its path, then its inline flag. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.network.style.start"])
class CellStyleFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedSourceStyleIsChosenByPathAndInlineFlag() {
        val base = "http://127.0.0.1:8080/api/"

        assertEquals(CellStyleImpl.VideoFeedContainer, cellStyleOfSource(RtFeedSource(url = base + "tags/video/5989/", inlineWidget = true), base))
        assertEquals(CellStyleImpl.VideoFeed, cellStyleOfSource(RtFeedSource(url = base + "tags/video/5989/?sort=tagged_d"), base))
        assertEquals(CellStyleImpl.VideoFeedMini, cellStyleOfSource(RtFeedSource(url = base + "video/history/", inlineWidget = false), base))
        assertNull(cellStyleOfSource(RtFeedSource(url = base + "unknown/list/"), base))
        assertEquals(CellStyleImpl.Header, RtApp.component.cellStyleProvider.header())
    }
}
