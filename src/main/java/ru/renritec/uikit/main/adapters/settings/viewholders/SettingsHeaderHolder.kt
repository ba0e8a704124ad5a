/*
 * Shows a HeaderOption as a section title in the settings list. Bind only sets the title text from
 * the item's string resource and attaches no click handling, so header rows do not react to taps.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.inflate
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.HeaderOption
import ru.renritec.rutubecore.databinding.VhSettingsHeaderBinding

internal class SettingsHeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_header, false)) {

    val binding by viewBinding(VhSettingsHeaderBinding::bind)

    fun bind(item: HeaderOption) = binding.run {
        svhTitle.setText(item.titleRes)
    }
}
