package ru.renritec.app.ui.view.player.serialcontent.episodes

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel

/**
 * The episodes list of EpisodesRecyclerView (written from its only user; the twin of the seasons
 * list's SeasonsAdapter): each row is an EpisodeVideoView bound through EpisodeViewHolder. After a
 * new list is committed, the caller's callback and then [onItemsChanged] run.
 */
class EpisodesAdapter(
    private val onItemsChanged: () -> Unit,
) : RecyclerView.Adapter<EpisodeViewHolder>() {

    private val diffUtil = object : DiffUtil.ItemCallback<SerialContentViewModel.EpisodeVideo>() {
        override fun areItemsTheSame(
            oldItem: SerialContentViewModel.EpisodeVideo,
            newItem: SerialContentViewModel.EpisodeVideo,
        ): Boolean = oldItem.videoId == newItem.videoId

        override fun areContentsTheSame(
            oldItem: SerialContentViewModel.EpisodeVideo,
            newItem: SerialContentViewModel.EpisodeVideo,
        ): Boolean = oldItem == newItem
    }

    private val listDiffer: AsyncListDiffer<SerialContentViewModel.EpisodeVideo> = AsyncListDiffer(this, diffUtil)

    private var onEpisodeClickListener: (SerialContentViewModel.EpisodeVideo) -> Unit = {}

    /** The episodes currently shown. */
    val items: List<SerialContentViewModel.EpisodeVideo>
        get() = listDiffer.currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder(EpisodeVideoView(parent.context)).also { holder ->
            holder.view.setOnClickListener {
                // The position is read at click time; a holder without a position is ignored.
                listDiffer.currentList.getOrNull(holder.bindingAdapterPosition)?.also(onEpisodeClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(listDiffer.currentList[position])
    }

    override fun getItemCount(): Int = listDiffer.currentList.size

    fun setEpisodes(episodes: List<SerialContentViewModel.EpisodeVideo>, onItemsChanged: () -> Unit = {}) {
        listDiffer.submitList(episodes) {
            onItemsChanged()
            this.onItemsChanged()
        }
    }

    fun setOnEpisodeClickListener(listener: (SerialContentViewModel.EpisodeVideo) -> Unit) {
        onEpisodeClickListener = listener
    }
}
