/*
 * Declares the exit screen analytics callbacks that ExitViewModel calls.
 */
package ru.renritec.app.ui.fragment.exit.analytics

interface ExitEventTracker {
    fun onScreenShown()
    fun onLeaveClick()
    fun onStayClick()
}
