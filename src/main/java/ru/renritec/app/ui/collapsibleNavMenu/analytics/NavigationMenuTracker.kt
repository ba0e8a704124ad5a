/*
 * Contract for reporting a navigation menu selection, identified by its MainTab tag string.
 */
package ru.renritec.app.ui.collapsibleNavMenu.analytics

interface NavigationMenuTracker {

    fun onMenuItemSelected(tag: String)
}
