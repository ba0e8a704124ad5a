/*
 * Holder for a vh_settings_device_id row whose bind only attaches a debounced click listener and
 * fills no views from the item.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.databinding.VhSettingsDeviceIdBinding
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.core.utils.setDebounceOnClickListener
import ru.renritec.rutubecore.R
import settingsitems.SettingsDeviceIdItem

/**
 * Ячейка с идентификатором устройства
 */
class SettingsDeviceIdHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_device_id)) {
    private val binding: VhSettingsDeviceIdBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        VhSettingsDeviceIdBinding.bind(viewHolder.itemView)
    }

    fun bind(item: SettingsDeviceIdItem) = with(binding) {
        root.setDebounceOnClickListener {
            // isEnabled is read when the click happens, so a tap on a disabled item is ignored and
            // onClick is not invoked.
            if (item.isEnabled) {
                item.onClick.invoke()
            }
        }
    }
}
