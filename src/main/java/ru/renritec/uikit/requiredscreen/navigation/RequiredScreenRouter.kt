package ru.renritec.uikit.requiredscreen.navigation

/**
 * Opens the required screen (member from its caller, the description's download check).
 */
interface RequiredScreenRouter {

    /** Shows [args] and suspends until the screen closes; true when the user took its offer. */
    suspend fun open(args: RequiredScreenArgs): Boolean
}
