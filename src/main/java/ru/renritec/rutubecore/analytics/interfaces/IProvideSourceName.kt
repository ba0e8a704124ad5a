package ru.renritec.rutubecore.analytics.interfaces

import ru.renritec.rutubecore.manager.analytics.SourceFrom

/**
 * Written from its implementers (the player description presenter overrides getSourceFrom
 * through IFeedFragmentParentPresenter): the screen a click or subscription is sent from.
 */
interface IProvideSourceName {

    fun getSourceFrom(): SourceFrom
}
