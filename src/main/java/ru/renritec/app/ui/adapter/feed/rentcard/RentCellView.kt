/*
 * Lists the calls a rent card presenter makes to show the title, image, age, and start and finish
 * times.
 */
package ru.renritec.app.ui.adapter.feed.rentcard

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface RentCellView : BaseResourceView {
    fun setImageUrl(url: String?)
    fun setTitle(title: String)
    fun setAgeInfo(ageInfo: String)
    fun setToFinishTime(time: String)
    fun hideFinishTime()
    fun setToStartTime(time: String)
    fun hideStartTime()
}
