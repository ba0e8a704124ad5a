/*
 * Binds an ActionOption to a title-only settings row with an optional icon, arrow and separator.
 * The icon, enabled state, arrow and separator are refreshed on every bind for recycled rows. A
 * tap goes through clickWithDebounce and calls onClick only while the item is enabled.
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
import ru.renritec.uikit.main.adapters.settings.options.ActionOption
import ru.renritec.rutubecore.databinding.VhSettingsSimpleBinding
import ru.renritec.uikit.main.utils.dpToPx

/**
 * Используется в случае когда под пунктом списка настроек ничего не отображает, а только заголовок ([ActionOption])
 */
internal class SettingsSimpleHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_simple, false)) {

    val binding by viewBinding(VhSettingsSimpleBinding::bind)

    private val defaultMarginStart = 12f.dpToPx(parent.context)
    private val withIconMarginStart = 44f.dpToPx(parent.context)

    fun bind(item: ActionOption) = binding.run {
        svhTitle.setText(item.titleRes)

        // An iconRes of -1 means no icon, and the image is loaded only when one is given.
        val isIconVisible = item.iconRes != -1
        if (isIconVisible) {
            svhIcon.setImageResource(item.iconRes)
        }
        svhIcon.isVisible = isIconVisible

        svhContainer.isEnabled = item.isEnabled

        svhArrow.isVisible = item.isShowArrow

        svhSeparator.isVisible = item.isShowSeparator

        root.clickWithDebounce {
            if (item.isEnabled) item.onClick()
        }

        // The indent is recomputed only while the separator is shown, and a hidden separator keeps
        // its last margin. For example, an item with an icon gets the 44 dp indent and one without
        // gets 12 dp.
        if (item.isShowSeparator) {
            // если установлена иконка, то отступ слева увеличиваем
            svhSeparator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart =
                    if (isIconVisible) withIconMarginStart
                    else defaultMarginStart
            }
        }
    }
}
