/*
 * Binds a SettingsDataItem into a vh_settings_data row, setting the title, the subtitle, an
 * optional icon, the arrow visibility and the enabled state of switchData, and wiring a debounced
 * row click.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhSettingsDataBinding
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.core.utils.setDebounceOnClickListener
import ru.renritec.rutubecore.R
import settingsitems.SettingsDataItem

/**
 * Ячейка с заголовком, иконкой и стрелкой
 */
class SettingsDataHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_data)) {
    private val binding: VhSettingsDataBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsDataBinding.bind(viewHolder.itemView)
    }

    fun bind(item: SettingsDataItem) = with(binding) {
        tvSettingDataTitle.text = item.title

        // -1 означает, что иконки нет
        if (item.iconRes != -1) {
            svhIcon.setImageResource(item.iconRes)
            svhIcon.isVisible = true
        } else {
            // Hiding the icon in the else branch keeps a recycled row from showing the previous
            // item's icon.
            svhIcon.isVisible = false
        }
        svhArrow.isVisible = item.isArrowVisible

        switchData.isEnabled = item.isEnabled
        tvSubtitle.text = item.subtitle

        binding.root.setDebounceOnClickListener {
            // The row still takes clicks when the item is disabled, but the callback runs only if
            // isEnabled is true at the moment of the click.
            if (item.isEnabled) item.onClick.invoke()
        }
    }
}
