package ru.renritec.uikit.requiredscreen.navigation

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.ScreenTransactionIdentifier

// Matches a screen result against the transaction it was requested for.
class RequiredScreenRouterToRequiredScreenPredicate(
    private val args: ScreenTransactionIdentifier
) : suspend (ScreenResultDispatcher.Result) -> Boolean {
    override suspend fun invoke(result: ScreenResultDispatcher.Result): Boolean {
        // Uses equals on Serializable values, so identifier types need value equality. Otherwise
        // matching falls back to reference identity.
        return result.identifier == args.identifier
    }
}
