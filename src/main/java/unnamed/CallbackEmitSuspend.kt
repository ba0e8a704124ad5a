/*
 * Notifies the listener, when one is set, with the current contact and scenario, then always posts
 * an event carrying the phone-verified flag.
 */
package unnamed

suspend fun callbackEmitSuspend(viewModel: VerificationViewModel) {
    val listener = viewModel.listener
    if (listener != null) {
        val contact = viewModel.getState().contact
        val scenario = viewModel.scenario
        (listener as AuthPresenter).onCodeRequested(contact, scenario)
    }
    val channel = viewModel.eventChannel
    val value = PhoneVerifiedEvent(viewModel.isPhoneVerified)
    channel.post(value)
}
