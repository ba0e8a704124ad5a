package ru.renritec.app.network.tab

import ru.renritec.rutubecore.network.tab.main.ITabLoader

/**
 * A showcase tab's loader (written from the calls of ShowcasePresenter, which finds it among the
 * TV tabs loader's loaded tabs): besides its sources, some of which are additional sources that
 * can be stopped, it holds the leaves it loads, and may have a default leaf that the presenter puts
 * back after dropping all of them when a tab's banner is removed.
 */
interface ShowcaseTabLoader : ITabLoader {
    val leaves: MutableList<Any>

    fun hasDefaultLeaf(): Boolean

    val defaultLeaf: Any
}
