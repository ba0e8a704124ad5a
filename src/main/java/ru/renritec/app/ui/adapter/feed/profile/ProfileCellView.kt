/*
 * Declares the setters ProfileCellPresenter calls to show a profile cell in one of its modes.
 */
package ru.renritec.app.ui.adapter.feed.profile

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

/**
 * View для презентера ProfileCellPresenter
 *
 * @see ProfileCellPresenter
 */
interface ProfileCellView : BaseResourceView {

    /**
     * The presenter passes true only for UNAUTHORIZED when no auth types are available.
     */
    fun setMode(mode: ProfileCellPresenter.CellMode, noNeedForRegistrationButton: Boolean = false )

    fun setImageUrl(url: String?)
    fun setEmail(email: String?)
    fun setName(name: String?)
    fun setBackgroundUrl(url: String?)
}
