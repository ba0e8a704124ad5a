/*
 * View contract for a film card: image URL, title and age label setters plus an auth dialog hook.
 */
package ru.renritec.app.ui.adapter.feed.cardfilm

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface CardFilmView : BaseResourceView {

    fun setImageUrl(url: String?)

    fun setTitle(str: String)

    fun setAgeInfo(ageInfo: String)

    fun openAuthDialog()

}
