/*
 * Declares one navigation action, closing the full-screen fragment.
 */
package ru.renritec.communicationpopup.tv.navigation

interface UserCommunicationRouter {
    fun closeFullScreenFragment()
}
