/*
 * Sits between a presenter and its attached MediaFilesView instances. Each sendResults call is
 * wrapped as a command, recorded in the command queue and forwarded to every currently attached
 * view, so views that attach later get it on replay.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery

class `MediaFilesView$$State` : MvpViewState<MediaFilesView>(), MediaFilesView {
    override fun sendResults(mediaFiles: List<BaseMediaGallery>) {
        val command = SendResultsCommand(mediaFiles)

        // Recording comes before the no-view check, so the command is kept even while no view is
        // attached.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.sendResults(mediaFiles)
        }

        mViewCommands.afterApply(command)
    }

    inner class SendResultsCommand internal constructor(
        @JvmField val mediaFiles: List<BaseMediaGallery>
    ) : ViewCommand<MediaFilesView>("sendResults", AddToEndStrategy::class.java) {
        override fun apply(view: MediaFilesView) {
            view.sendResults(mediaFiles)
        }
    }
}
