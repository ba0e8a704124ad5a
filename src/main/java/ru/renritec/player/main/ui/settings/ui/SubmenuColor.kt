/*
 * Enumerates three submenu colour options: default, red and inactive.
 */
package ru.renritec.player.main.ui.settings.ui

enum class SubmenuColor {
    DEFAULT,
    RED,
    INACTIVE,
}
