package ru.renritec.rutubecore.ui.fragment.main

import android.graphics.drawable.Drawable

/**
 * One entry of the main screen's bottom menu (written from the main view model's calls): the
 * icon URLs, and the drawables loaded from them, kept on the item so a later build of the menu
 * loads only the icons still missing.
 */
class BottomNavigationItem(
    val iconUrl: String,
    val selectedIconUrl: String,
    var icon: Drawable? = null,
    var selectedIcon: Drawable? = null,
)
