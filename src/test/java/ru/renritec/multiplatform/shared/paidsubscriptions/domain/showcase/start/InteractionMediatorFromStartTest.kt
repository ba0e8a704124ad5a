package ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.start

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.InteractionMediator
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ReloadShowcase
import unnamed.ProjectInfoRepoRef
import unnamed.SharedEventState

/** An action the project info view sends through the started app's mediator reaches the showcase that observes it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.start"])
class InteractionMediatorFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun actionSentByTheProjectInfoViewReachesTheShowcase() = runBlocking {
        val koin = GlobalContext.get()
        val showcaseSide = koin.get<InteractionMediator>()
        val received = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { showcaseSide.actions.first() }
        }

        (koin.get<ProjectInfoRepoRef>() as SharedEventState).events.emit(ReloadShowcase)

        assertEquals(ReloadShowcase, received.await())
    }
}
