/*
 * Profile entry of the TV navigation menu that shows the visitor's name and round avatar from
 * TvAuthManager, or the default profile title and icon when the visitor is null. Dependencies are
 * injected at construction. Each bind registers a user-info listener that replaces any earlier
 * one, and that listener is removed again when the view detaches.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tv

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.databinding.NavMenuItemBinding
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.ViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.uikit.utils.px

class CollapsibleProfileNavMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CollapsibleNavMenuItem(context, attrs) {


    private var authListener: ((VisitorResponse?) -> Unit)? = null


    @Inject
    lateinit var authManager: TvAuthManager

    /**
     * In edit mode, as in a layout preview, the binding is created at once; otherwise it is bound
     * lazily on first access.
     */
    private val bindingDelegate: ViewBindingProperty<ViewGroup, NavMenuItemBinding> =
        if (isInEditMode) EagerViewBindingProperty(NavMenuItemBinding.bind(this))
        else LazyViewBindingProperty(emptyVbCallback(), { viewGroup: ViewGroup -> NavMenuItemBinding.bind(viewGroup) })

    private val binding by bindingDelegate

    init {
        // Fills authManager, which bind needs, so it runs during construction before any bind
        // call.
        RtApp.component.inject(this)
    }

    private fun applyUser(user: VisitorResponse?) {
        if (user != null) {
            binding.cnmItemTitle.text = user.name
            binding.cnmAvatar.isVisible = true
            binding.cnmItemIcon.isVisible = false
            // Loads the avatar cropped to a circle, showing the profile icon while loading and if
            // the load fails.
            Glide.with(context)
                .load(user.avatarUrl)
                .circleCrop()
                .placeholder(R.drawable.tv_ic_profile)
                .error(R.drawable.tv_ic_profile)
                .into(binding.cnmAvatar)

        } else {
            // A null visitor restores the option's own title and icon, undoing any earlier user
            // display.
            binding.cnmItemTitle.setText(MainMenuOption.PROFILE.titleRes)
            binding.cnmItemIcon.isVisible = true
            binding.cnmAvatar.isVisible = false
            binding.cnmItemIcon.setImageResource(MainMenuOption.PROFILE.iconRes)
        }
    }

    override fun bind(item: MainMenuOption) {
        super.bind(item)
        (binding.cnmItemContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 56.px
        // Removing the previous listener first keeps repeated bind calls from stacking
        // registrations.
        authListener?.let { authManager.removeUserInfoListener(it) }
        authListener = { user -> applyUser(user) }
        authManager.addUserInfoListener(authListener!!)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters so the manager stops calling into a detached view.
        authListener?.let { authManager.removeUserInfoListener(it) }
    }
}
