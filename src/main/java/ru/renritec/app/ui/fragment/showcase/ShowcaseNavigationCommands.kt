package ru.renritec.app.ui.fragment.showcase

import ru.renritec.app.ui.fragment.alert.AlertType

/**
 * The commands ShowcasePresenter emits on its navigationCommands flow after a showcase is shown
 * (written from the presenter's calls): the empty-list alert of a personal list screen (history,
 * watch later, liked videos, playlists) ...
 */
data class ShowEmptyAlertCommand(val alertType: AlertType)

/**
 * ... and the error alert of a failed load, with whether the feed came back empty and the screen
 * the alert is opened from (null, or "category_item_showcase" for a showcase of the category index).
 */
data class ShowErrorAlertCommand(
    val alertType: AlertType,
    val isFeedEmpty: Boolean,
    val fromScreen: String?,
)
