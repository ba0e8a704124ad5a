/*
 * Runs an activation call for a code and token, giving up after 600000 ms (ten minutes) and
 * returning an ACTIVATION_STATUS error in that case.
 */
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

class ActivationClient(val transport: ActivationTransport) : suspend (String, String) -> ActivationResult {

    override suspend fun invoke(
        code: String,
        activationToken: String,
    ): ActivationResult = withTimeoutOrNull(600000L, ActivateCall(this, code, activationToken, null))
        ?: ActivationResult.Error(
            ActivationErrorType.ACTIVATION_STATUS,
            null
        )
}
