package ru.renritec.rutubecore.network.style

import android.view.View
import java.io.Serializable
import ru.renritec.app.network.style.Filter
import ru.renritec.app.network.style.LayoutRule
import ru.renritec.common.showcase.ui.common.style.CellStyle as ShowcaseCellStyle
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

/**
 * Serializable because every serialized FeedItem carries a cell style. A style of the mobile cells
 * is a showcase cell style (the feed items and source loaders hold it as one) that also makes its
 * cell's holder and presenter.
 */
interface CellStyle : ShowcaseCellStyle, Serializable {
    val id: Int
    override val name: String
    val layoutResource: Int
    override val childStyle: CellStyle?
    override val filters: Set<Filter>

    /** Factory of the view holder */
    val viewHolderClass: (View) -> BaseResourceHolder

    /** Factory of the presenter */
    val presenterClass: (FeedItem) -> BaseResourcePresenter<out BaseResourceView>?
    override val layoutRule: LayoutRule

    /**
     * Null by default, which is distinct from an explicit false.
     */
    fun needToShowHeader(): Boolean? = null

    /**
     * No prefetch unless a style overrides this.
     */
    val prefetchCount: Int
        get() = 0

    companion object {
        /**
         * Fallback style with id 0, an empty name and no layout. As an anonymous object it equals
         * only this same instance, so a deserialized copy is not equal to it.
         */
        val UNDEFINED: CellStyle = object : CellStyle {
            override val id: Int = 0
            override val name: String = ""
            override val layoutResource: Int = 0
            override val childStyle: CellStyle? = null
            override val filters: Set<Filter>
                get() = emptySet()
            override val layoutRule: LayoutRule
                get() = LayoutRule.fullNoMargin
            override val viewHolderClass: (View) -> BaseResourceHolder
                get() = { v -> object : BaseResourceHolder(v) {} }

            override val presenterClass: (FeedItem) -> BaseResourcePresenter<out BaseResourceView>?
                get() = { null }
        }
    }
}
