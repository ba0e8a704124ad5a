package ru.renritec.dranevik.navigation

/**
 * Interface to describe the navigation destinations for the app
 */
interface NavigationDestination {
    /**
     * Unique name to define the path
     */
    val route: String

    /**
     * Null arguments become the literal segment "null", e.g. route "auth" with ("a", null) gives
     * "auth/a/null".
     */
    fun NavigationDestination.withArgs(vararg args: String?): String {

        return buildString {
            append(route)
            args.forEach { arg -> append("/${arg ?: "null"}") }
        }
    }
}
