/*
 * Handles an onboarding close event by either resetting communications or opening the main tab.
 */
package unnamed

import ru.renritec.app.MainViewModel

class MainScreenRouter(
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke(event: OnboardingCloseEvent?) {
        // A null event fails the type check, so it always goes to the tab branch.
        if (event?.onboardingId == viewModel.pendingCount && event?.reason is ActionEventHandler) {
            viewModel.resetCommunications()
        } else if (!viewModel.router.hasTabContainerTag()) {
            viewModel.router.openTab("renritec://renritec.ru/main")
        }
    }

}
