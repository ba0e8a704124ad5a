/*
 * Defines three enum constants naming the tabs, divider and indicator slots.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui.view.tab

internal enum class TabSlots {
    Tabs,
    Divider,
    Indicator,
}
