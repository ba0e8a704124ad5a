/*
 * Declares the commands a player presenter sends to its screen: next and previous button
 * visibility, title, author, hit count, orientation, and the quality dialog and minimize actions.
 * The interface-wide AddToEndSingleStrategy makes Moxy keep only the latest call of each setter
 * for replay to a re-attached view, unless a method's own annotation says otherwise.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.player.rotation.Orientation
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface PlayerFragmentView : MvpView {
    fun setNextVideoButtonVisible(visible: Boolean)

    fun setPreviousVideoButtonVisible(visible: Boolean)

    fun setVideoTitle(title: String?)

    fun setVideoAuthor(name: String?)

    fun setHits(hits: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOrientation(orientation: Orientation, lock: Boolean, fullscreen: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun cancelQualityDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showQualitiesPicker(qualitiesInfo: RtQualitiesInfo, videoId: String)

    @StateStrategyType(SkipStrategy::class)
    fun minimizePlayer()
}
