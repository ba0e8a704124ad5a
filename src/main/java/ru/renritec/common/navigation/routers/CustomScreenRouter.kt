package ru.renritec.common.navigation.routers

/**
 * The screen is typed as Any, so implementers must check what they receive.
 */
interface CustomScreenRouter {
    /**
     * Navigate to Custom Screen
     */
    fun toCustomScreen(screen: Any)

    /**
     * Navigate to Custom Screen, [tag] naming it in the fragment transaction (null: no tag)
     */
    fun toCustomScreen(screen: Any, tag: String?)
}
