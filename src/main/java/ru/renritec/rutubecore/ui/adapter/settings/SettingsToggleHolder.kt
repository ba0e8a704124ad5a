/*
 * Renders a settings row with a switch from a SettingsToggleItem. bind fills the title and
 * optional icon, sets the switch from isChecked(), and gives the switch a ToggleCheckedListener
 * built for that item.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhSettingsToggleBinding
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.rutubecore.R
import settingsitems.SettingsToggleItem

class SettingsToggleHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        parent.inflate(R.layout.vh_settings_toggle)
    ) {

    private val binding: VhSettingsToggleBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsToggleBinding.bind(viewHolder.itemView)
    }

    fun bind(item: SettingsToggleItem) {
        binding.svhTitle.text = item.title

        // As in the simple row, -1 means no icon, and the icon view is then set to GONE.
        val hasIcon = item.iconRes != -1
        if (hasIcon) {
            binding.svhIcon.setImageResource(item.iconRes)
        }
        binding.svhIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE

        binding.svhSwitch.isChecked = item.isChecked()

        binding.svhContainer.isEnabled = item.enabled
        // A new listener is set on every bind, so a recycled holder's switch is tied to the item
        // it now shows.
        binding.svhSwitch.setOnCheckedChangeListener(ToggleCheckedListener(item))
        binding.svhSwitch.isEnabled = item.enabled
    }


}
