/*
 * Records each sendResults call as a command so Moxy can replay it to views that attach later, and
 * forwards it to any view attached now.
 */
package ru.renritec.app.ui.fragment.profile.mediafile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

import ru.renritec.app.model.gallery.BaseMediaGallery

open class `MediaFilesView$$State` : MvpViewState<MediaFilesView>(), MediaFilesView {

    open inner class SendResultsCommand(
            val mediaFiles: List<BaseMediaGallery>
    ) : ViewCommand<MediaFilesView>("sendResults", AddToEndStrategy::class.java) {
        override fun apply(view: MediaFilesView) = view.sendResults(mediaFiles)
    }

    override fun sendResults(mediaFiles: List<BaseMediaGallery>) {
        val command = SendResultsCommand(mediaFiles)
        // Under AddToEndStrategy the command is appended to the queue before the no-view check, so
        // it is kept even when no view is attached.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach { it.sendResults(mediaFiles) }

        mViewCommands.afterApply(command)
    }
}
