package ru.renritec.rutubecore.ui.fragment.main

import android.graphics.drawable.Drawable

/**
 * One item of the main screen's bottom menu (written from its callers): the menu builds it under
 * its list index with [name] and [icon]; [id] tells the tab it stands for (the upload item has its
 * own id).
 */
class NavItem(
    val id: Long,
    val name: String,
    val icon: Drawable?,
)
