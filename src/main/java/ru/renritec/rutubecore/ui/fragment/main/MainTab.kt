package ru.renritec.rutubecore.ui.fragment.main

/**
 * A loaded tab of the main screen (written from the main view model's calls). A tab without a
 * bottomNavigationItem is left out of the bottom menu.
 */
class MainTab(
    val bottomNavigationItem: BottomNavigationItem?,
)
