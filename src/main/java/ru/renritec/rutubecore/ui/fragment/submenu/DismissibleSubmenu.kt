/*
 * Contract for submenus that can be closed through one dismiss call.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

interface DismissibleSubmenu {
    fun dismiss()
}
