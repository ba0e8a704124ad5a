package ru.renritec.app.ui.adapter.feed.base

import app.events.resource.click.ResourceClickEvent

interface ResourceParentPresenter {
    val isBlack: Boolean

    /**
     * Receives clicks forwarded by BaseResourcePresenter.onClick. The event may be null.
     */
    fun onResourceClick(resourceClickEvent: ResourceClickEvent?)
}
