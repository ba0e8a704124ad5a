/*
 * View contract through which a presenter delivers a list of gallery media items to the screen.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery

interface MediaFilesView : MvpView {

    /**
     * With the add-to-end strategy every call stays queued, so each list is replayed to a
     * reattached view.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun sendResults(mediaFiles: List<BaseMediaGallery>)
}
