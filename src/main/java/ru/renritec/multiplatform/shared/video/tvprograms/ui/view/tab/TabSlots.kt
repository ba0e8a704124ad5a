/*
 * Keys for three tab-row slots: tabs, divider and indicator.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.tab

enum class TabSlots {
    Tabs,
    Divider,
    Indicator
}
