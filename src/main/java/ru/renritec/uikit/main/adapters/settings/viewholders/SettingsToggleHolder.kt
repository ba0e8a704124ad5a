/*
 * Binds a ToggleOption into a settings row with a title, an optional icon and a switch. The switch
 * reads its state through the option's isChecked function and reports changes through its
 * setChecked function. The separator's start margin shifts so the separator lines up past the icon
 * when one is shown.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.inflate
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.ToggleOption
import ru.renritec.rutubecore.databinding.VhSettingsToggleBinding
import ru.renritec.uikit.main.utils.dpToPx

/**
 * Вью-холдер переключателя
 */
internal class SettingsToggleHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.vh_settings_toggle, attachToRoot = false)) {

    /**
     * Both margins are converted from dp to pixels once per holder, using the parent's context.
     */
    private val defaultMarginStart = 12f.dpToPx(parent.context)
    private val withIconMarginStart = 44f.dpToPx(parent.context)

    val binding: VhSettingsToggleBinding by viewBinding()

    fun bind(item: ToggleOption) = with(binding) {
        svhTitle.setText(item.titleRes)
        // An iconRes of -1 means no icon, so the icon view is hidden instead of being given an
        // image.
        val isIconSet = item.iconRes != -1
        if (isIconSet) {
            svhIcon.setImageResource(item.iconRes)
        }
        svhIcon.isVisible = isIconSet
        svhSwitch.isChecked = item.isChecked.invoke()
        svhContainer.isEnabled = item.isEnabled
        // Each bind replaces the listener, so a toggle reports to the option bound most recently.
        svhSwitch.setOnCheckedChangeListener { _, isChecked ->
            item.setChecked.invoke(isChecked)
        }
        svhSwitch.isEnabled = item.isEnabled

        val marginParams = binding.svhSeparator.layoutParams as MarginLayoutParams
        // For example, the margin is 44dp with an icon and 12dp without one.
        marginParams.marginStart = if (isIconSet) withIconMarginStart else defaultMarginStart
        // Reassigning layoutParams makes the changed margin take effect on the next layout.
        binding.svhSeparator.layoutParams = marginParams
    }
}
