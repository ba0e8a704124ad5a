/*
 * A player overlay that offers to continue or restart playback. It shows a title built from the
 * video title and channel name over a blurred background image, and passes clicks on its two
 * buttons to listeners set from outside. Each constructor inflates the layout (skipped in the
 * editor preview), wires the button clicks to the nullable listener fields, and makes both buttons
 * the same width once a layout has happened. setData fills the title and background, and
 * setVisibilityState shows or hides the overlay.
 */
package ru.renritec.app.ui.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import kotlin.math.max
import ru.renritec.app.R
import ru.renritec.app.databinding.ViewPlayerContinueBinding
import ru.renritec.app.ui.model.ContinueViewData
import ru.renritec.coil.transformations.blur.blur
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl

class PlayerContinueView : ConstraintLayout {

    // Binds eagerly in the layout editor preview, lazily at runtime
    private val binding: ViewPlayerContinueBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, ViewPlayerContinueBinding>(ViewPlayerContinueBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, ViewPlayerContinueBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            ViewPlayerContinueBinding.bind(viewGroup)
        }
    }

    /**
     * The click handlers set in initViews read these fields at click time, so a listener set after
     * construction takes effect, and a click before any setter call does nothing.
     */
    private var continueListener: (() -> Unit)? = null
    private var restartListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_player_continue, this, true)
        }
        clipChildren = false
        initViews()
        setSameWidthToButtons()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_player_continue, this, true)
        }
        clipChildren = false
        initViews()
        setSameWidthToButtons()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_player_continue, this, true)
        }
        clipChildren = false
        initViews()
        setSameWidthToButtons()
    }

    private fun setBackground(extraUrl: String?) {
        binding.vppBackground.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            val loader = SingletonImageLoader.get(context)
            val target = ImageViewTarget(this)
            // A null or blank URL is passed to the request as null and is not sent through
            // configureRenritecImageUrl.
            val url = extraUrl?.takeIf { it.isNotBlank() }?.let {
                it.configureRenritecImageUrl(RenritecImageSize.M)
            }
            val builder = ImageRequest.Builder(context).data(url)
            builder.blur(context, 25, 5)
            loader.enqueue(builder.target(target).build())
        }
    }

    private fun setSameWidthToButtons() {
        // During construction the view has not been laid out yet, so the listener branch is the
        // usual path. Example: continue is 180 px wide and restart is 240 px, so both get a
        // minWidth of 240 and the shorter one stretches.
        if (isLaidOut && !isLayoutRequested) {
            val maxWidth = max(binding.vppContinueBtn.width, binding.vppRestartBtn.width)
            binding.vppContinueBtn.minWidth = maxWidth
            binding.vppRestartBtn.minWidth = maxWidth
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the widths are matched only after the
                    // first layout. Later changes to the label lengths do not match them again.
                    v.removeOnLayoutChangeListener(this)
                    val maxWidth = max(binding.vppContinueBtn.width, binding.vppRestartBtn.width)
                    binding.vppContinueBtn.minWidth = maxWidth
                    binding.vppRestartBtn.minWidth = maxWidth
                }
            })
        }
    }

    private fun initViews() {
        binding.vppContinueBtn.setOnClickListener {
            continueListener?.invoke()
        }
        binding.vppRestartBtn.setOnClickListener {
            restartListener?.invoke()
        }
    }

    /**
     * Stores a single callback, and each call replaces the previous one.
     */
    fun setContinueListener(listener: () -> Unit) {
        continueListener = listener
    }

    fun setRestartListener(listener: () -> Unit) {
        restartListener = listener
    }

    fun setData(data: ContinueViewData) {
        binding.vppTitle.text = createTitle(data)
        setBackground(data.backgroundUrl)
    }

    fun setVisibilityState(visible: Boolean) {
        // Acting only on a real change keeps repeated calls with true from taking focus back to
        // the continue button.
        if (this.isVisible != visible) {
            this.isVisible = visible
            // Focus goes to continue when the overlay appears, so pressing select accepts it by
            // default.
            if (visible) {
                binding.vppContinueBtn.requestFocus()
            }
        }
    }

    private fun createTitle(data: ContinueViewData): String {
        val titleBuilder = StringBuilder()
        // Example: title "Ep 1" with channel "News" gives "Ep 1 | News". A blank title with "News"
        // gives "News". "Ep 1" with a null channel gives "Ep 1 | ". If both are null, the result
        // is an empty string.
        data.videoTitle?.takeIf { it.isNotBlank() }?.let { titleBuilder.append("$it | ") }
        data.channelName?.let {
            titleBuilder.append(it)
        }
        return titleBuilder.toString()
    }
}
