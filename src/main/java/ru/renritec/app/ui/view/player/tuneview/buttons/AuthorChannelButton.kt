/*
 * Shows a channel author's avatar as a round button and animates its background on focus changes.
 * The init block inflates the layout and applies the unfocused look at once. setAvatar sends an
 * asynchronous Coil request through the app-wide singleton loader into the avatar view. onFocused
 * starts a delayed transition and then rescales the background, so the change is animated rather
 * than instant.
 */
package ru.renritec.app.ui.view.player.tuneview.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.target.ImageViewTarget
import ru.renritec.app.R
import ru.renritec.app.databinding.PlayerAuthorButtonLayoutBinding
import ru.renritec.coil.extensions.circleCrop
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl

/**
 * Кнопка перехода на канал
 *
 */
class AuthorChannelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Eager binding in the layout editor, lazy binding at runtime
    private val binding: PlayerAuthorButtonLayoutBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, PlayerAuthorButtonLayoutBinding>(PlayerAuthorButtonLayoutBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, PlayerAuthorButtonLayoutBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            PlayerAuthorButtonLayoutBinding.bind(viewGroup)
        }
    }

    init {
        inflate(context, R.layout.player_author_button_layout, this)
        // Starts the button in the unfocused state, so the background is drawn at 86% size before
        // any focus event arrives.
        onFocused(false)
    }

    fun setAvatar(url: String?) {
        val avatar = binding.pabAvatar
        val imageLoader = SingletonImageLoader.get(avatar.context)
        val target = ImageViewTarget(avatar)
        // A blank url is loaded as no data so the error placeholder is shown
        val data = if (url.isNullOrBlank()) null else url.configureRenritecImageUrl(RenritecImageSize.M)
        // Circle cropping and the user error drawable are set on the builder before the target is
        // attached and the request is built.
        val builder = ImageRequest.Builder(avatar.context).data(data)
        builder.circleCrop()
        builder.error(R.drawable.ic_menu3_user_64)
        // The request is asynchronous, so the avatar appears after this method returns.
        imageLoader.enqueue(builder.target(target).build())
    }

    fun onFocused(selected: Boolean) {
        val changeBoundsTransition = ChangeBounds()
        val fadeTransition = Fade()
        val transition = with(TransitionSet()) {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(changeBoundsTransition)
            addTransition(fadeTransition)
            this
        }
        // Captures the current layout state so that the scale changes below are animated, with
        // ChangeBounds and Fade running in parallel.
        TransitionManager.beginDelayedTransition(this, transition)

        // Focused draws the background at full size; unfocused shrinks it to 86%.
        val scale = if (selected) 1f else 0.86f

        // Only pabBg is scaled here, and both axes get the same factor so the shape keeps its
        // proportions.
        binding.pabBg.scaleX = scale
        binding.pabBg.scaleY = scale
    }
}
