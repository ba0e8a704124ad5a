// Run by ProjectInfoView after a sign-in from its paid subscription button; written from its caller ProjectInfoView.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ReloadShowcase

/**
 * Launched as the coroutine body (the completion argument is the R8 lambda's, unused): the
 * showcase under the project info loads again, so it shows the signed-in user's subscription.
 */
class ProjectInfoUpdateBlock(
    private val view: ProjectInfoView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    private val block: suspend CoroutineScope.() -> Unit = {
        // The mediator bound in the container is SharedEventState, as ChannelLinkOpener reads it.
        (ProjectInfoView.interactionMediatorOf(view) as SharedEventState).events.emit(ReloadShowcase)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(scope, continuation)
}
