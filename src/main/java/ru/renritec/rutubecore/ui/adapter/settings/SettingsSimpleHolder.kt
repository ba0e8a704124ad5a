/*
 * Renders a tappable settings row from a SettingsSimpleItem. bind sets the title, the optional
 * icon, the enabled state and the arrow and separator visibility, then attaches a click handler
 * for the item.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhSettingsSimpleBinding
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.core.utils.onClick
import ru.renritec.rutubecore.R
import settingsitems.SettingsSimpleItem

class SettingsSimpleHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
                parent.inflate(R.layout.vh_settings_simple)
        ) {

    private val binding: VhSettingsSimpleBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsSimpleBinding.bind(viewHolder.itemView)
    }

    fun bind(item: SettingsSimpleItem) {
        binding.svhTitle.text = item.title

        // An iconRes of -1 marks an item without an icon, so no resource is loaded and the view is
        // hidden with GONE.
        val hasIcon = item.iconRes != -1
        if (hasIcon) {
            binding.svhIcon.setImageResource(item.iconRes)
        }
        binding.svhIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE

        binding.svhItem.isEnabled = item.enabled
        binding.svhArrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE
        binding.svhSeparator.visibility = if (item.showSeparator) View.VISIBLE else View.GONE

        // enabled is checked again at tap time, so taps on a disabled row do not reach
        // item.onClick.
        binding.root.onClick {
            if (item.enabled) {
                item.onClick()
            }
        }
    }
}
