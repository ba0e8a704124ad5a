/*
 * Binds a CheckOption to a settings row. It shows a title from a string resource, an optional icon
 * and an optional separator. A check mark appears only when the option is checked, and a tap goes
 * through clickWithDebounce to the option's onClick.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.utils.inflate
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.CheckOption
import ru.renritec.rutubecore.databinding.VhSettingsCheckBinding

internal class SettingsCheckHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_check, false)) {

    val binding by viewBinding(VhSettingsCheckBinding::bind)

    fun bind(item: CheckOption) = binding.run {
        svhTitle.setText(item.titleRes)

        // An iconRes of -1 means no icon. Visibility is assigned on every bind, so a recycled row
        // never keeps the previous item's icon.
        val isIconVisible = item.iconRes != -1
        if (isIconVisible) {
            svhIcon.setImageResource(item.iconRes)
        }
        svhIcon.isVisible = isIconVisible

        svhCheck.isVisible = item.isChecked

        svhSeparator.isVisible = item.isSeparatorVisible

        root.clickWithDebounce {
            item.onClick()
        }
    }
}
