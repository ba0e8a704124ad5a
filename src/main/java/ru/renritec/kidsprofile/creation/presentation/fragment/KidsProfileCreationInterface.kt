/*
 * The host activity implements this contract to learn when a profile is created or the screen is
 * closed.
 */
package ru.renritec.kidsprofile.creation.presentation.fragment

interface KidsProfileCreationInterface {

    fun onProfileCreated()

    fun onKidsProfileCreationScreenCloseClicked()
}
