// The guest's subscribe flow that ProjectInfoView.subscribe launches (sign in, then subscribe); written from its caller ProjectInfoView.
package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

/**
 * Launched as the coroutine body (the completion argument is the R8 lambda's, unused). Nothing
 * happens unless the sign-in succeeds; the user's own channel hides the subscribe button, and a
 * channel already subscribed to is left as it is.
 */
class SubscribeCoroutine(
    private val view: ProjectInfoView,
    private val subscribeUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    private val block: suspend CoroutineScope.() -> Unit = { subscribeAfterAuth() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(scope, continuation)

    private suspend fun subscribeAfterAuth() {
        val result = ProjectInfoView.routerOf(view).toAuthorization(null, "podpisatsya_cherez_kanal")
        if (!result.isAuthorized) return
        if ((ProjectInfoView.authorizationManagerOf(view) as RuPassAuthorizationManager).isCurrentUser(subscribeUrl)) {
            ProjectInfoView.bindingOf(view).subscribeButton.visibility = View.GONE
            return
        }
        val subscribed = ProjectInfoView.subscriptionManagerOf(view).subscriptions.value
            .any { it.subscriptionUrl == subscribeUrl }
        // Now signed in, subscribe takes the manager's path.
        if (!subscribed) view.subscribe()
    }
}
