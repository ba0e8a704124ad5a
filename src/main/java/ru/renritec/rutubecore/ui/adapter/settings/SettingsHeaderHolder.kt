/*
 * Shows a settings section header. The holder inflates the header layout into the parent, and bind
 * copies the item's title into the title view.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhSettingsHeaderBinding
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.rutubecore.R
import settingsitems.FilterHeaderItem

class SettingsHeaderHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
                parent.inflate(R.layout.vh_settings_header)
        ) {

    /**
     * The binding is created on first access from itemView, which the superclass already holds.
     */
    private val binding: VhSettingsHeaderBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsHeaderBinding.bind(viewHolder.itemView)
    }

    fun bind(item: FilterHeaderItem) {
        binding.tvTitle.text = item.title
    }

}
