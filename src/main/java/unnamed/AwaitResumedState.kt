/*
 * Suspends the caller until the owner's lifecycle reaches ng7.RESUMED, and returns at once when it
 * is already there.
 */
package unnamed

import kotlinx.coroutines.flow.first

class AwaitResumedState(
    private val owner: ScreenStateOwner
) {
    suspend operator fun invoke() {
        if (owner.lifecycle.value.currentState != ng7.RESUMED) {
            owner.lifecycle.value.currentStateFlow.first { it == ng7.RESUMED }
        }
    }
}
