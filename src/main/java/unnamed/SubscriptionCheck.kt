/*
 * Once the user passes authorization, hides the subscribe controls when isUserId matches the
 * subscription URL; otherwise it waits on the subscriptions flow and subscribes to the URL if its
 * current state is not subscribed. A failed authorization does nothing.
 */
package unnamed

import android.view.View
import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

class SubscriptionCheck(
    private val view: ProjectInfoView, private val subscriptionUrl: String
) {
    suspend fun invoke() {
        // Suspends until the router's authorization attempt finishes; only a successful result
        // continues.
        if (ProjectInfoView.routerOf(view).awaitAuthorized(
                view.resources.getString(R.string.authorize), "podpisatsya_cherez_kanal"
            ).isSuccess
        ) {
            if ((ProjectInfoView.authorizationManagerOf(view) as RuPassAuthorizationManager).isUserId(
                    subscriptionUrl
                )
            ) {
                ProjectInfoView.bindingOf(view).subscribeButton.setVisibility(View.GONE)
                ProjectInfoView.bindingOf(view).subscribeContainer.setVisibility(View.GONE)
                return
            }
            // Waits on the subscriptions flow before checking the current state
            FlowWaiter.await(
                (ProjectInfoView.subscriptionManagerOf(view) as SubscriptionManager2).subscriptions(),
                SubscriptionFlowStep(2, null)
            )
            // The state is read after the wait so it reflects the subscriptions flow, and an
            // existing subscription leads to no call.
            if (!(ProjectInfoView.subscriptionManagerOf(view) as SubscriptionManager2).stateOf(
                    subscriptionUrl
                ).isSubscribed
            ) SubscriptionActions.subscribe(
                ProjectInfoView.subscriptionManagerOf(view), subscriptionUrl,
                ProjectInfoViewCallback(
                    view, 5.toByte()
                )
            )
        }
    }
}
