/*
 * Holds the AuthSource hierarchy, whose single case here is Profile.
 */
package ru.renritec.common.navigation.routers

class AuthRouter {
    /**
     * Sealed, so a `when` over AuthSource is exhaustive with only the shown cases.
     */
    sealed class AuthSource {
        object Profile : AuthSource()
    }

}
