package ru.renritec.app.ui.view.adbanner

import ru.renritec.rutubeapi.network.request.feed.ActionType
import ru.renritec.communicationpopup.base.domain.models.Action

object AdBannerActions {
    /**
     * Cancel-type action with id 0 and every optional field empty.
     */
    val close: Action = Action(0, ActionType.CancelButton, null, null, null, 0)
}
