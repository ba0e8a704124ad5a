/*
 * Callbacks the hosting activity gets for child login and back navigation.
 */
package ru.renritec.kidsprofile.changescreen.presentation.fragment

interface KidsProfileChangeScreenInterface {
    fun onChildLoggedIn()
    fun onBackClickedFromProfileChangeScreen()
}
