/*
 * Screen contract: show plain text or a full block with title, date, category and likes, and
 * toggle likes visibility.
 */
package ru.renritec.rutubecore.ui.fragment.description

import com.arellomobile.mvp.MvpView

internal interface DescriptionView : MvpView {

    fun setDescription(description: String)

    fun setDescriptionFull(
        title: String?,
        fullDescription: String?,
        date: String,
        category: String?,
        countLikes: Int?
    )

    fun updateLikesDislikesVisibility(hideLikes: Boolean)

}
