/*
 * Declares a rental card view contract filled field by field with strings; only the image URL may
 * be null.
 */
package ru.renritec.rutubecore.ui.adapter.feed.rentcard

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface RentCellView : BaseResourceView {

    fun setTitle(title: String)

    fun setAgeInfo(ageInfo: String)

    fun setImageUrl(url: String?)

    fun setToStartTime(time: String)

    fun setToFinishTime(time: String)
}
