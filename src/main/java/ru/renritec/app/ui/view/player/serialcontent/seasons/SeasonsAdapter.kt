/*
 * Lists season numbers through an AsyncListDiffer and marks the entry equal to watchingSeason as
 * selected. setSeasons submits a new list that the differ applies asynchronously. setCurrentSeason
 * rebinds only the previously and newly selected rows. Clicks report the season at the holder's
 * position at click time through onSeasonClickListener.
 */
package ru.renritec.app.ui.view.player.serialcontent.seasons

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class SeasonsAdapter : RecyclerView.Adapter<SeasonNumberViewHolder>() {

    /**
     * A season number is its own identity, so equal numbers count as the same item with unchanged
     * contents.
     */
    private val diffUtil = object : DiffUtil.ItemCallback<Int>() {
        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }
    private val listDiffer: AsyncListDiffer<Int> = AsyncListDiffer(this, diffUtil)
    /**
     * Stays -1, meaning no season is selected, until setCurrentSeason is called.
     */
    private var watchingSeason = -1

    var onSeasonClickListener: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonNumberViewHolder {
        return SeasonNumberViewHolder(SeasonNumberView(parent.context)).also { holder ->
            holder.view.setOnClickListener {
                // getOrNull drops clicks when the holder has no valid position, which is -1, or
                // when that position falls outside the current list.
                listDiffer.currentList.getOrNull(holder.bindingAdapterPosition)?.also(onSeasonClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: SeasonNumberViewHolder, position: Int) {
        val season = listDiffer.currentList[position]
        holder.bind(season, season == watchingSeason)
    }

    override fun getItemCount() = listDiffer.currentList.size

    fun setSeasons(list: List<Int>) {
        listDiffer.submitList(list)
    }

    fun setCurrentSeason(season: Int) {
        val oldWatchingSeason = watchingSeason
        watchingSeason = season
        listDiffer.currentList.also { list ->
            val previouslySelectedIndex = list.indexOf(oldWatchingSeason)
            if (previouslySelectedIndex >= 0) {
                notifyItemChanged(previouslySelectedIndex)
            }
            val selectedIndex = list.indexOf(season)
            if (selectedIndex >= 0) {
                notifyItemChanged(selectedIndex)
            }
        }
    }

    /**
     * Returns null instead of -1 when the watching season is not in the current list.
     */
    fun getWatchingSeasonPosition(): Int? {
        return listDiffer.currentList.indexOfFirst { it == watchingSeason }.let {
            if (it == -1) null else it
        }
    }
}
