/*
 * Contract for views that accept a no-argument callback for selecting the "my section" entry.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view

interface MySectionSelectListener {
    fun setOnMySectionSelectListener(listener: () -> Unit)
}
