/*
 * Builds a stub for the payment TV flow. The stub provider, the in-app subscription payment TV
 * flag and the current subscription id are read on the caller's dispatcher. Only createStub runs
 * on Dispatchers.IO, and its result is returned as is.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentTvStateLambda(private val owner: PaymentTvState) {
        suspend fun run(input: EventParams, config: StubConfig): Any? {
            val stubProvider = owner.stubProvider
            val isPaymentTvEnabled: Boolean = (owner.featureFlags as FeatureFlagManager)
                .getValue(FeatureFlag.ANDROID_IN_APP_SUBSCRIPTION_PAYMENT_TV)
            val subscriptionId = owner.getViewState().subscription.id
            return withContext(Dispatchers.IO) {
                stubProvider.createStub(input, subscriptionId, config, isPaymentTvEnabled)
            }
        }
    }
