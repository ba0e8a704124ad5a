/*
 * Callback contract for a profile-selection click, given the child's id as text.
 */
package ru.renritec.kidsprofile.changescreen.analytics

interface ProfileChangeScreenEventsHandler {
    fun onSelectProfileClick(childId: String)
}
