/*
 * Contract for a feed cell that shows only a text description.
 */
package ru.renritec.rutubecore.ui.adapter.feed.description

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface DescriptionView : BaseResourceView {

    fun setDescription(description: String)
}
