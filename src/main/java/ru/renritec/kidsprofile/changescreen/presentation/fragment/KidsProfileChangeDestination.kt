/*
 * Enum with exactly two values and no fields or methods.
 */
package ru.renritec.kidsprofile.changescreen.presentation.fragment

enum class KidsProfileChangeDestination {
    AFTER_PROFILE_CREATE, FROM_PROFILE_TAB
}
