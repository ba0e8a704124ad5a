/*
 * Puts the activity's captcha view model into its initial state, then suspends collecting that
 * state and hands every value to a collector built from the activity.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity

class CaptchaCoroutine(
    private val activity: GidCaptchaActivity,
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = activity.captchaViewModel
        viewModel.state.value = InitialCaptchaState
        activity.captchaViewModel.state.collect(CaptchaStateCollector(activity))
    }
}
