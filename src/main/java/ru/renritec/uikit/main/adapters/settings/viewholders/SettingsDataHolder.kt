/*
 * Binds a DataOption to a settings row whose title may be followed by a data text. Every bind sets
 * the icon, arrow, enabled state, data text and separator indent from the item, assigning
 * visibility both ways so recycled rows lose the previous item's state.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.utils.inflate
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.DataOption
import ru.renritec.rutubecore.databinding.VhSettingsDataBinding
import ru.renritec.uikit.main.utils.dpToPx

/**
 * Используется в случае когда под пунктом списка настроек необходимо отобразить текст ([DataOption.data])
 */
internal class SettingsDataHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_data, false)) {

    val binding by viewBinding(VhSettingsDataBinding::bind)

    /**
     * Separator indents in pixels, converted from 12 and 44 dp once per holder with the parent's
     * context instead of on each bind.
     */
    private val defaultMarginStart = 12f.dpToPx(parent.context)
    private val withIconMarginStart = 44f.dpToPx(parent.context)

    fun bind(item: DataOption) = binding.run {
        svhTitle.setText(item.titleRes)

        val isIconVisible = item.iconRes != -1
        if (isIconVisible) {
            svhIcon.setImageResource(item.iconRes)
        }
        svhIcon.isVisible = isIconVisible

        svhArrow.isVisible = item.isShowArrow

        svhContainer.isEnabled = item.isEnabled

        // Blank data, including whitespace only, hides the data view and leaves its old text
        // untouched.
        val isDataEmpty = item.data.isBlank()
        svhData.isVisible = isDataEmpty.not()
        if (isDataEmpty.not()) {
            svhData.text = item.data
        }

        root.clickWithDebounce {
            // The enabled check runs at tap time, so a disabled item ignores taps even though the
            // listener is attached.
            if (item.isEnabled) item.onClick()
        }

        // если установлена иконка, то отступ слева увеличиваем
        svhSeparator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart =
                if (isIconVisible) withIconMarginStart
                else defaultMarginStart
        }
    }
}
