/*
 * Rendering contract driven by ProfileCellPresenter: a display mode plus nullable name, email,
 * avatar and cover URLs.
 */
package ru.renritec.rutubecore.ui.adapter.feed.profile

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface ProfileCellView : BaseResourceView{

    fun setName(name: String?)

    fun setMode(mode: ProfileCellPresenter.CellMode, noNeedForRegistrationButton: Boolean = false)

    fun setEmail(email: String?)

    fun setImageUrl(url: String?)

    fun setBackgroundUrl(url: String?)
}
