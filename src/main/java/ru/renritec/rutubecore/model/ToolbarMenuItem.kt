/*
 * Toolbar menu actions, each pairing a title string resource with an optional icon and an optional
 * group.
 */
package ru.renritec.rutubecore.model

import ru.renritec.rutubecore.R

enum class ToolbarMenuItem(
    val titleRes: Int,
    val iconRes: Int?,
    val group: Int? = null
) {
    READ_ALL(
        R.string.menu_notifications_read_all_title,
        R.drawable.ic_menu_select_24
    ),
    HIDE_ALL(
        R.string.menu_notifications_hide_all_title,
        R.drawable.ic_menu_eye_24
    ),

    //групповые
    SHARE(
        R.string.share,
        R.drawable.ic_share,
        0
    ),
    /**
     * SHARE is in group 0 and COMPLAIN in group 1; the first two items default to no group.
     */
    COMPLAIN(
        R.string.report_this_channel,
        R.drawable.ic_complain,
        1
    )
}
