/*
 * Parent that receives resource clicks from cell presenters and exposes an isBlack flag.
 */
package ru.renritec.app.ui.adapter.feed.base

import ru.renritec.app.model.ResourceClickInfo

interface ResourceParentPresenter {
    val isBlack: Boolean

    fun onResourceClick(resourceClickEvent: ResourceClickInfo?)
}
