/*
 * Builds feed view holders from cell styles. The style is the forced one if given, otherwise it is
 * looked up by view type among the supported styles of the Koin-injected provider. Its layout is
 * inflated into the parent, passed to the style's holder constructor, and the holder gets
 * onInflateFinished before it is returned.
 */
package ru.renritec.rutubecore.ui.adapter.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.network.style.CellStylesProvider

/**
 * Фабрика холдеров ячеек по стилям ячеек СА
 */
object FeedViewHoldersFactory : KoinComponent {

    /**
     * Resolved through Koin on first access.
     */
    private val cellStylesProvider: CellStylesProvider by inject()

    /**
     * Поиск среди стилей ячеек СА
     */
    fun create(
        parent: ViewGroup,
        viewType: Int
    ): BaseResourceHolder {
        return createInternal(parent, viewType)
    }

    fun create(
        parent: ViewGroup,
        viewType: Int,
        forceCellStyle: CellStyle?
    ): BaseResourceHolder {
        // createInternal does the same lookup when given null, so this overload resolves the same
        // style as calling it directly.
        return createInternal(
            parent,
            viewType,
            forceCellStyle ?: cellStylesProvider.allSupportedCellStyles().get(viewType)
        )
    }

    /**
     * создание по id слоя
     * forceCellStyle будет использоваться вместо получения из [cellStylesProvider] по [viewType]
     */
    fun createInternal(
        parent: ViewGroup,
        viewType: Int,
        forceCellStyle: CellStyle? = null
    ): BaseResourceHolder {
        val cellStyle = forceCellStyle ?: cellStylesProvider.allSupportedCellStyles().get(viewType)

        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                cellStyle.layoutResource,
                parent,
                false
            )
        val feedViewHolder = cellStyle.viewHolderClass(view)
        // Lets the holder finish its setup once its view exists.
        feedViewHolder.onInflateFinished()
        return feedViewHolder
    }
}
