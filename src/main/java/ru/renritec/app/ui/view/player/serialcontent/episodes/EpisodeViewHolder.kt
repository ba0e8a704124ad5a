/*
 * Recycler holder that wraps an EpisodeVideoView and hands each episode to its setData.
 */
package ru.renritec.app.ui.view.player.serialcontent.episodes

import androidx.recyclerview.widget.RecyclerView

import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel

class EpisodeViewHolder(val view: EpisodeVideoView) : RecyclerView.ViewHolder(view) {
    fun bind(item: SerialContentViewModel.EpisodeVideo) = view.setData(item)
}
