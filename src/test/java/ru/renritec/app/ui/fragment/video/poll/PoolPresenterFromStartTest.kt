package ru.renritec.app.ui.fragment.video.poll

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.network.pool.PoolBanner
import ru.renritec.app.network.pool.PoolResponse
import ru.renritec.app.ui.fragment.alert.AlertPresenter
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageParams
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorParams

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.video.poll"])
class PoolPresenterFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Records the screens the presenter asks for. */
    private class Screens : PoolView {
        val calls = mutableListOf<String>()
        var result: PoolResult? = null
        override fun showStart() { calls += "showStart" }
        override fun showVideoCreative(link: String) { calls += "showVideoCreative" }
        override fun showPictureCreative(params: PoolImageParams) { calls += "showPictureCreative" }
        override fun showSponsor(params: PoolSponsorParams) { calls += "showSponsor" }
        override fun showSingleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>) { calls += "showSingleChoiceInteractive" }
        override fun showMultipleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>, multicheck: Int?) { calls += "showMultipleChoiceInteractive" }
        override fun showBadAnswer() { calls += "showBadAnswer" }
        override fun showFinish(link: String?, banner: PoolBanner?) { calls += "showFinish" }
        override fun closePool(result: PoolResult) { calls += "closePool"; this.result = result }
        override fun needAnswer() { calls += "needAnswer" }
        override fun needTextAnswer() { calls += "needTextAnswer" }
        override fun setVisibleKeyboard(visible: Boolean) { calls += "setVisibleKeyboard" }
        override fun navigateTo(link: String?) { calls += "navigateTo" }
    }

    @Test
    fun pollTakesTheStartedExecutorAndClosesOrFinishesByItsContent() {
        // A poll with neither a creative nor interactives closes at once, unsuccessful.
        val empty = PoolPresenter(PoolResponse(), null)
        // The component hands out one network executor.
        assertSame(AlertPresenter().networkExecutor, empty.networkExecutor)
        val emptyScreens = Screens()
        empty.attachView(emptyScreens)
        assertEquals(listOf("closePool"), emptyScreens.calls)
        assertFalse(emptyScreens.result!!.isSuccess)

        // With an (empty) list of interactives the poll starts, and having no question left it shows the finish.
        val poll = PoolPresenter(PoolResponse(interactives = emptyList()), null)
        val screens = Screens()
        poll.attachView(screens)
        poll.start()
        assertEquals(listOf("showStart", "showFinish"), screens.calls)
    }
}
