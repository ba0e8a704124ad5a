/*
 * RecyclerView adapter that shows a chapter list, with each row's timecode, name and a
 * Glide-loaded preview image built from prepUrl and the chapter time. The adapter tracks one
 * selected row in selectedPosition. Changing the selection sends Bundle payloads to the old and
 * new rows so that only their selected state flips. The image is not reloaded on those updates,
 * and a full bind reapplies selection from the stored position.
 */
package ru.renritec.rutubecore.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ru.renritec.rutubecore.databinding.CellChapterBinding
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter
import ru.renritec.uikit.adapters.BaseSupplementingAdapter

class ChaptersAdapter(
    val prepUrl: String,
    private val onItemClick: (position: Int) -> Unit
) : BaseSupplementingAdapter<RtVideoChapter, ChaptersAdapter.ChapterHolder>() {

    var selectedPosition: Int = RecyclerView.NO_POSITION
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterHolder {
        val binding = CellChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterHolder(binding)
    }

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        // A full bind derives the selected state from selectedPosition, so recycled rows don't
        // keep a stale highlight.
        holder.itemView.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            onItemClick(position)
        }
        // Binding the item also starts an image load sized to the view's current width and height.
        holder.bind(getItemAt(position))
    }


    /**
     * The payload path reads only the first payload's Bundle keys and touches nothing but the
     * selected state.
     */
    override fun onBindViewHolder(holder: ChapterHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isEmpty()) {
            // Without a payload, this defers to the superclass overload.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (key in (payloads[0] as Bundle).keySet()) {
                when (key) {
                    TO_SELECTED_PAYLOAD -> holder.itemView.isSelected = true
                    TO_UNSELECTED_PAYLOAD -> holder.itemView.isSelected = false
                }
            }
        }
    }

    fun updateSelectedChapter(position: Int) {
        val previousSelectedChapter = selectedPosition
        // Only the payload keys matter; the value 1 is never read. The old row is told to unselect
        // before the new one is told to select.
        notifyItemChanged(previousSelectedChapter, Bundle().apply {
            putInt(TO_UNSELECTED_PAYLOAD, 1)
        })
        notifyItemChanged(position, Bundle().apply {
            putInt(TO_SELECTED_PAYLOAD, 1)
        })
        // Updated after notifying, so later full binds read the new selection.
        selectedPosition = position
    }

    inner class ChapterHolder(val binding: CellChapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(chapter: RtVideoChapter?) {
            binding.apply {
                timecodeChapter.text = chapter?.timecode
                titleChapter.text = chapter?.name
                binding.root.context?.let { context ->
                    Glide.with(context)
                        .load("$prepUrl/Sec${chapter?.time}.jpg?size=m")
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .override(imageChapter.width, imageChapter.height)
                                .centerCrop()
                        )
                        .into(imageChapter)
                }
            }
        }
    }

    companion object {
        private const val TO_SELECTED_PAYLOAD = "TO_SELECTED"
        private const val TO_UNSELECTED_PAYLOAD = "TO_UNSELECTED"
    }
}
