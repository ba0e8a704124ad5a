/*
 * Shows CreateChoiceItem rows in a RecyclerView, each inflated from cell_bottom_menu with its icon
 * and title, and calls the onSelect callback with the item's id when a row is tapped. The rows are
 * supplied through submitList and compared with DiffCallBack.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.bottomDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.CellBottomMenuBinding

class CreateTabBottomAdapter(private val onSelect: (Int) -> Unit) :
    ListAdapter<CreateChoiceItem, CreateTabBottomAdapter.CreateTabViewHolder>(DiffCallBack) {

    override fun onBindViewHolder(holder: CreateTabViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateTabViewHolder =
        CreateTabViewHolder(parent)

    /**
     * Inner so that bind can reach the adapter's onSelect; the row view is inflated with
     * attachToRoot false because RecyclerView attaches it itself.
     */
    inner class CreateTabViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.cell_bottom_menu, parent, false),
    ) {
        private val binding: CellBottomMenuBinding by LazyViewBindingProperty { viewHolder: CreateTabViewHolder ->
            CellBottomMenuBinding.bind(viewHolder.itemView)
        }

        fun bind(item: CreateChoiceItem) {
            binding.image.setImageResource(item.iconRes)
            binding.title.setText(item.titleRes)
            // The listener is replaced on every bind, so a recycled row reports the id of the item
            // it currently shows.
            binding.root.setOnClickListener {
                onSelect(item.id)
            }
        }
    }

    object DiffCallBack : DiffUtil.ItemCallback<CreateChoiceItem>() {
        override fun areItemsTheSame(
            oldItem: CreateChoiceItem,
            newItem: CreateChoiceItem
        ): Boolean {
            // Returning false here and below makes DiffUtil treat every item as different, so each
            // submitList replaces all rows.
            return false
        }

        override fun areContentsTheSame(
            oldItem: CreateChoiceItem,
            newItem: CreateChoiceItem
        ): Boolean {
            return false
        }
    }
}
