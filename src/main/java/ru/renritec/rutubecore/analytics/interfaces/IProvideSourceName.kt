package ru.renritec.rutubecore.analytics.interfaces

import ru.renritec.rutubecore.manager.analytics.SourceFrom

/**
 * Written from its implementers (the player description presenter overrides getSourceFrom
 * through IFeedFragmentParentPresenter; the main and search screens override getSourceName):
 * the screen a click or subscription is sent from, and the source name sent with it.
 */
interface IProvideSourceName {

    fun getSourceFrom(): SourceFrom

    fun getSourceName(): String
}
