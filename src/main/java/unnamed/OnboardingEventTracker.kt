/*
 * Sends one element_show analytics event for the onboarding modal promo, labelled with the title
 * of the element that CollectionUtils.elementOrNull picks from model.elements.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.UserCommunication

internal class OnboardingEventTracker(
    private val model: UserCommunication,
    private val viewModel: UserCommunicationOnboardingViewModel
) {
    fun run() {
        // Nothing is tracked when no element is returned or when the element has no title.
        val element = CollectionUtils.elementOrNull(model.elements) ?: return
        val title = element.title ?: return
        viewModel.analyticsSender.tracker.track(
            AnalyticsEvent(
                null,
                "element_show",
                "event",
                "onboarding",
                "modal_promo",
                title,
                "/onboarding",
            )
        )
    }
}
