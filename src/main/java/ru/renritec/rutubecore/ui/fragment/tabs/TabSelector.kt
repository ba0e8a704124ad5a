/*
 * A single-method contract for asking an implementer to select its video tab.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

interface TabSelector {
    fun selectVideoTab()
}
