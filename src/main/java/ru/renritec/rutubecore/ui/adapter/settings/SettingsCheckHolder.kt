/*
 * Binds a FilterOptionItem into a RecyclerView row inflated from vh_settings_check, setting the
 * title, an optional icon, a check mark shown only when the item is checked, and an optional
 * separator, and wiring a debounced click that runs the item's callback.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhSettingsCheckBinding
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.core.utils.setDebounceOnClickListener
import ru.renritec.rutubecore.R
import settingsitems.FilterOptionItem

/**
 * Ячейка с заголовком, иконко и птичкой
 */
class SettingsCheckHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_check)) {
    private val binding: VhSettingsCheckBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsCheckBinding.bind(viewHolder.itemView)
    }

    fun bind(item: FilterOptionItem) = with(binding) {
        tvSettingsCheckBoxTitle.text = item.title

        // -1 означает, что иконки нет
        val isIconResId = item.iconRes != -1
        if (isIconResId) {
            svhIcon.setImageResource(item.iconRes)
        }
        // Visibility is set on every bind, so a recycled row that showed an icon hides it for an
        // item whose iconRes is -1.
        svhIcon.isVisible = isIconResId
        binding.svhCheck.isVisible = item.isChecked
        binding.svhSeparator.isVisible = item.hasSeparator

        // The listener is set again on each bind, so a recycled row calls the current item's
        // onClick.
        binding.root.setDebounceOnClickListener {
            item.onClick.invoke()
        }
    }
}
