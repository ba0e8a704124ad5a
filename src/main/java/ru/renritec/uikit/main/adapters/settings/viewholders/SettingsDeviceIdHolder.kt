/*
 * Attaches a DeviceIdOption's tap handler to a settings row whose contents come entirely from the
 * vh_settings_device_id layout. Bind sets no text or visibility from the item.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.utils.inflate
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.DeviceIdOption
import ru.renritec.rutubecore.databinding.VhSettingsDeviceIdBinding

/**
 * Используется в случае когда под пунктом списка настроек необходимо отобразить "Идентификатор устройства"
 */
internal class SettingsDeviceIdHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_device_id, false)) {

    val binding by viewBinding(VhSettingsDeviceIdBinding::bind)

    fun bind(item: DeviceIdOption) = binding.run {
        root.clickWithDebounce {
            // onClick runs only if the item is enabled at the moment of the tap. The row's own
            // enabled state is never changed here.
            if (item.isEnabled) item.onClick()
        }
    }
}
