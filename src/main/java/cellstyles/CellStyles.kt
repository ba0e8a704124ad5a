package cellstyles

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext
import ru.renritec.app.R
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.adapter.feed.card.CardViewHolder
import ru.renritec.app.ui.adapter.feed.separator.EmptyHolder
import ru.renritec.app.ui.view.feed.holder.ChannelDescriptionCellHolder
import ru.renritec.app.ui.view.feed.holder.PlaylistCellHolder
import ru.renritec.app.ui.view.feed.holder.PlaylistVideoCellHolder
import ru.renritec.app.ui.view.feed.holder.ProjectInfoCellHolder
import ru.renritec.app.ui.view.feed.holder.SubscriptionCellHolder
import ru.renritec.app.ui.view.feed.holder.TvBannerCellHolder
import ru.renritec.app.ui.view.feed.holder.VideoCellHolder
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider

/**
 * The TV feed's cell style registry (written from the TV feed adapter's calls): each app cell style
 * with the layout and holder the tree has for its cell (the layout's root view is the view the
 * holder casts its view to). The styles not in [cells] have no layout in the tree ([withoutCell]):
 * their cells are drawn in code (the ComposeView holders of the channel search, promo banner and
 * ad banner), by an inline feed view (the containers) or by no file at all.
 */
object CellStyles : CellStylesComponent {

    /** A style's cell: the layout the adapter inflates and the holder it builds on that view */
    class Cell(@LayoutRes val layoutRes: Int, val holderFactory: (View) -> RecyclerView.ViewHolder)

    private val cells: Map<CellStyleImpl, Cell> = mapOf(
        CellStyleImpl.Card to Cell(R.layout.item_card) { CardViewHolder(it) },
        CellStyleImpl.VideoFeed to Cell(R.layout.cell_video) { VideoCellHolder(it) },
        // The inline video cells (the TV search's found videos) are drawn as the TV video cell.
        CellStyleImpl.VideoFeedInline to Cell(R.layout.cell_video) { VideoCellHolder(it) },
        CellStyleImpl.Playlist to Cell(R.layout.cell_playlist) { PlaylistCellHolder(it) },
        // The inline playlist cells (the TV search's found playlists) are drawn as the TV playlist cell.
        CellStyleImpl.PlaylistInline to Cell(R.layout.cell_playlist) { PlaylistCellHolder(it) },
        CellStyleImpl.PlaylistVideo to Cell(R.layout.cell_playlist_video) { PlaylistVideoCellHolder(it) },
        CellStyleImpl.ProjectInfo to Cell(R.layout.project_info) { ProjectInfoCellHolder(it) },
        CellStyleImpl.ChannelDescription to Cell(R.layout.cell_channel_description) { ChannelDescriptionCellHolder(it) },
        CellStyleImpl.SubscriptionTvCell to Cell(R.layout.cell_subscription) { SubscriptionCellHolder(it) },
        CellStyleImpl.TvBannerCell to Cell(R.layout.tv_banner_item) { TvBannerCellHolder(it) },
        // The header ShowcasePresenter puts above a feed tab's showcase: its TV view is not in the tree (its
        // ShowcaseHeaderCellHolder is the grid's CellHolder), so it is an empty cell, held as the app's separator is.
        CellStyleImpl.ShowcaseHeader to Cell(R.layout.cell_showcase_header) { EmptyHolder(it) },
    )

    /** The styles the tree has no cell layout for */
    val withoutCell: Set<CellStyleImpl> = CellStyleImpl.values().toSet() - cells.keys

    /** The styles that have a cell, by their view type */
    override val cellStyles: Map<Int, CellStyleImpl> = cells.keys.associateBy { it.id }

    fun cellOf(style: CellStyleImpl): Cell? = cells[style]

    /** The styles of the running app, as the style provider the start binds gives them */
    val current: Current
        get() = Current(GlobalContext.get().get())

    class Current(private val provider: CellStylesProvider) {
        val videoCellStyle: CellStyle
            get() = provider.videoFeed()
    }
}

private fun CellStyleImpl.cell(): CellStyles.Cell =
    CellStyles.cellOf(this) ?: throw IllegalStateException("No cell layout for the cell style $name")

/** The layout of the style's cell (only the styles of [CellStyles.cellStyles] have one) */
val CellStyleImpl.layoutRes: Int
    get() = cell().layoutRes

/** Builds the style's holder on its inflated layout */
val CellStyleImpl.holderFactory: (View) -> RecyclerView.ViewHolder
    get() = cell().holderFactory

/** The style's view type: the app style's id; 0 (the undefined style's) for a style of no app style */
val CellStyle.id: Int
    get() = (this as? CellStyleImpl)?.id ?: 0
