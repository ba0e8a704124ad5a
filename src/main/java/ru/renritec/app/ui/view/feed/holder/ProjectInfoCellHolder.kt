/*
 * Passes a project info item to the holder's view and starts or stops that view's observation from
 * the holder's attach and detach callbacks.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.ProjectInfoFeedItem

class ProjectInfoCellHolder(view: View) : BaseResourceHolder(view) {

    /**
     * Throws ClassCastException at construction if the inflated view is not a ProjectInfoView.
     */
    private val projectInfoView = view as ProjectInfoView

    fun bind(feedItem: ProjectInfoFeedItem) {
        projectInfoView.setData(feedItem)
    }

    override fun onAttach() {
        super.onAttach()
        // Runs after the base attach handling.
        projectInfoView.startObserving()
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the base detach handling.
        projectInfoView.stopObserving()
    }
}
