/*
 * Contract for a film card cell; title, optional image, age label and summary info are each pushed
 * in separately.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface CardFilmView : BaseResourceView {

    fun setTitle(title: String)

    fun setImageUrl(imageUrl: String?)

    fun setAgeInfo(ageInfo: String)

    /**
     * Type may be null and genres may be null, but the video count is always given.
     */
    fun setInfo(
        type: Int?,
        videoCount: Long,
        genres: List<String>?
    )
}
