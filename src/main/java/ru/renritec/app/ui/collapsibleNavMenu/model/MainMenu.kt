/*
 * Fixed, ordered read-only lists of MainMenuOption entries: a full top-level set, a reduced set
 * and the nested section entries.
 */
package ru.renritec.app.ui.collapsibleNavMenu.model

object MainMenu {

    val MAIN = buildList {
        add(MainMenuOption.SEARCH)
        add(MainMenuOption.HOME)
        add(MainMenuOption.CATALOG)
        add(MainMenuOption.MOVIES_AND_SERIALS)
        add(MainMenuOption.FIFA_WORLD_CUP_2026)
        add(MainMenuOption.KIDS)
        add(MainMenuOption.TV)
        add(MainMenuOption.SPORT)
        add(MainMenuOption.MY)
        add(MainMenuOption.PROFILE)
    }

    /**
     * Keeps only four of MAIN's ten options, in the same relative order.
     */
    val SAFE_MODE = buildList {
        add(MainMenuOption.SEARCH)
        add(MainMenuOption.HOME)
        add(MainMenuOption.MY)
        add(MainMenuOption.PROFILE)
    }

    /**
     * These are the five entries with icon 0 in MainMenuOption, and the tracker labels their
     * events "moe".
     */
    val SECTION_MY = listOf(
        MainMenuOption.SUBSCRIPTIONS,
        MainMenuOption.WATCH_LATER,
        MainMenuOption.LIKED_VIDEOS,
        MainMenuOption.PLAYLISTS,
        MainMenuOption.HISTORY,
    )
}
