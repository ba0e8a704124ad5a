/*
 * Shows selectable categories in a RecyclerView and diffs each submitted list, so only changed
 * rows are rebound. Each holder gets one click listener when it is created, and binding passes the
 * category and its selected flag to the holder.
 */
package ru.renritec.videouploader.categoryselector.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.categoryselector.ui.adapter.holder.CategoriesViewHolder
import ru.renritec.videouploader.categoryselector.ui.model.SelectableItem

/**
 * Адаптер для списка категорий загрузки видео
 *
 * @param selectionClickListener - обработчик выбора категории
 */
class CategoryAdapter(
    private val selectionClickListener: (ItemCategory) -> Unit = {},
) : ListAdapter<SelectableItem<ItemCategory>, CategoriesViewHolder>(DiffCallBack) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CategoriesViewHolder {

        val categoriesViewHolder = CategoriesViewHolder(parent)
        // The position is read at click time through bindingAdapterPosition instead of being
        // captured, so a click still maps to the right item after the list shifts. The listener
        // reports only the category, not its selection state.
        categoriesViewHolder.itemView.setOnClickListener {
            selectionClickListener.invoke(
                getItem(categoriesViewHolder.bindingAdapterPosition).item
            )
        }
        return categoriesViewHolder
    }

    override fun onBindViewHolder(
        holder: CategoriesViewHolder,
        position: Int,
    ) {
        val selectableItem = getItem(position)

        holder.bind(selectableItem.item, selectableItem.isSelected)
    }

    object DiffCallBack : DiffUtil.ItemCallback<SelectableItem<ItemCategory>>() {
        override fun areItemsTheSame(
            oldItem: SelectableItem<ItemCategory>,
            newItem: SelectableItem<ItemCategory>
        ): Boolean {
            // Rows are matched by category id, so a category whose selection changes counts as the
            // same row and is rebound in place.
            return oldItem.item.id == newItem.item.id
        }

        override fun areContentsTheSame(
            oldItem: SelectableItem<ItemCategory>,
            newItem: SelectableItem<ItemCategory>
        ): Boolean {
            // Compares with SelectableItem's equals, so any difference it reports causes the row
            // to be rebound.
            return oldItem == newItem
        }

    }

}
