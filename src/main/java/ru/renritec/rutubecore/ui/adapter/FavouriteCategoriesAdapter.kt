/*
 * Shows selectable categories in a RecyclerView using ListAdapter with a fixed diff callback. Each
 * row binds a title, an image loaded by Glide and a switch whose changes are written straight back
 * to the CategoryItem, so the items themselves carry the selection state the caller reads later.
 */
package ru.renritec.rutubecore.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.renritec.rutubecore.databinding.CellChoseCategoryBinding
import ru.renritec.rutubecore.model.favouriteCategories.CategoryItem
import ru.renritec.rutubecore.utils.getInflater

class FavouriteCategoriesAdapter
    : ListAdapter<CategoryItem, FavouriteCategoriesAdapter.FavouriteCategoriesViewHolder>(DiffCallBack)
{
    override fun onBindViewHolder(holder: FavouriteCategoriesViewHolder, position: Int) {
        val item = getItem(position)
        item?.let { holder.bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteCategoriesViewHolder {
        return FavouriteCategoriesViewHolder(
            CellChoseCategoryBinding.inflate(parent.getInflater(), parent, false)
        )
    }

    inner class FavouriteCategoriesViewHolder(private val binding: CellChoseCategoryBinding)
        : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(item: CategoryItem) {
            with(binding) {
                // The listener is set before isChecked, so the recycled holder's old listener is
                // replaced first and setting the switch only writes the item's own value back to
                // it.
                switcher.setOnCheckedChangeListener { _, isChecked ->
                    item.isSelected = isChecked
                }

                // Glide ties the image request to the row view, which bounds the request to that
                // view's lifecycle.
                Glide.with(binding.root)
                    .load(item.pictureUrl)
                    .into(binding.image)

                title.text = item.title
                switcher.isChecked = item.isSelected
            }
        }
    }

    object DiffCallBack : DiffUtil.ItemCallback<CategoryItem>() {
        /**
         * Both checks report no match, so DiffUtil treats every submitted list as removing all old
         * rows and inserting all new ones.
         */
        override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
            return false
        }
    }
}
