package ru.renritec.common.navigation.routers

/**
 * The screen is typed as Any, so implementers must check what they receive.
 */
interface CustomScreenRouter {
    /**
     * Navigate to Custom Screen
     */
    fun toCustomScreen(screen: Any)
}
