package ru.renritec.uikit.requiredscreen.navigation

/**
 * The router that the given screen opener stands behind.
 */
class RequiredScreenRouterCompanionInvoke1(
    private val toScreen: suspend (RequiredScreenArgs) -> Boolean,
) : RequiredScreenRouter {
    override suspend fun open(args: RequiredScreenArgs): Boolean = toScreen(args)
}
