package ru.renritec.uikit.requiredscreen.navigation

/**
 * The interface declares no members, so nothing is overridden here.
 */
class RequiredScreenRouterCompanionInvoke1 : RequiredScreenRouter {
}
