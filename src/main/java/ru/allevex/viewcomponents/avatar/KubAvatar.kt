/*
 * Renders a square avatar that shows one of three child views (an image frame, a text view or an
 * icon view), chosen by the content type of the bound AvatarModel. The constructor derives default
 * colors and dimensions from a fresh AvatarModel(), adds all three children hidden and builds the
 * border paint. bindModel is the entry point after construction: it stores the model, recomputes
 * dimensions and colors, sets border opacity, shows the matching child and hides the other two.
 * onMeasure sizes the view from the dimensions chosen at the last bind, and dispatchDraw paints
 * the rounded border over the children.
 */
package ru.allevex.viewcomponents.avatar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import avatarcontent.AvatarSize
import avatarcontent.IconContent
import avatarcontent.TextContent
import avatarcontent.UrlContent

import avatarmodel.AvatarModel

import avatarstyle.AvatarAnimation
import avatarstyle.AvatarColors
import avatarstyle.AvatarDimensions

import avatartheme.AvatarStyles

import avatarviews.AvatarIconView
import avatarviews.AvatarImageView
import avatarviews.AvatarTextView

import base.AvatarBase

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import numbers.toRoundedInt

import strings.takeFirst

import textstyle.applyTextAppearance

import viewutils.applyRipple
import viewutils.drawRoundBorder
import viewutils.setCornerRadius

class KubAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AvatarBase<AvatarModel>(context, attrs, defStyleAttr, 0) {

    /**
     * Replaced on every bind, but borderPaint takes its color from the scheme built in init only.
     */
    private var colorScheme: AvatarColors
    private var dimensions: AvatarDimensions
    private val animation: AvatarAnimation

    private val imageFrame: AvatarImageView
    private val textView: AvatarTextView
    private val iconView: AvatarIconView

    /**
     * Border opacity from 0 to 1, mirrored into borderPaint.alpha as this value times 255: 1f
     * gives 255 and 0f gives 0.
     */
    private var alphaProgress: Float = 0f
    private val alphaAnimator: ValueAnimator
    private val borderPaint: Paint

    /**
     * Read by init before any bind, so the default model sets the starting colors, dimensions and
     * border state.
     */
    override var currentModel: AvatarModel = AvatarModel()

    init {
        this.colorScheme = AvatarStyles.colors(context, this.currentModel.content)
        this.dimensions = AvatarStyles.dimensions(resources, this.currentModel.size, this.currentModel.variant)
        this.animation = AvatarStyles.animation

        this.imageFrame = AvatarImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            visibility = View.GONE
        }

        this.textView = AvatarTextView(context, null, 0).apply {
            // Starting size that bindModel compares against, so the text appearance is reapplied
            // only when the bound size differs.
            avatarSize = AvatarSize.SIZE_120

            AvatarStyles.textAppearance(avatarSize).styleRes.let { appearance ->
                applyTextAppearance(this, appearance)
            }
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            visibility = View.GONE
        }

        this.iconView = AvatarIconView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            visibility = View.GONE
        }

        // Matches the default model's showBorder, so the first bind changes opacity only if the
        // new model's flag differs.
        this.alphaProgress = if (this.currentModel.showBorder) 1f else 0f
        this.alphaAnimator = ValueAnimator.ofFloat().apply {
            interpolator = animation.interpolator
            duration = 200L
            // The lambda reads borderPaint when the animator runs, not here, so it may refer to
            // the paint assigned a few lines below.
            addUpdateListener {
                alphaProgress = it.animatedValue as Float
                borderPaint.alpha = (alphaProgress * 255).toRoundedInt()
                invalidate()
            }
        }
        this.borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = colorScheme.surface.border
            strokeWidth = dimensions.frame.strokeWidth
            alpha = (alphaProgress * 255).toRoundedInt()
        }

        addView(imageFrame)
        addView(textView)
        addView(iconView)
        // Clears the will-not-draw flag that a ViewGroup sets by default, so this view takes part
        // in drawing.
        setWillNotDraw(false)
        applyRipple(this, colorScheme.surface.ripple)
    }

    fun bindModel(model: AvatarModel) {
        // Opacity jumps straight to 0 or 255, and only when showBorder changes; binding the same
        // flag keeps the current alpha.
        if (currentModel.showBorder != model.showBorder) {
            this.alphaProgress = if (model.showBorder) 1f else 0f
            borderPaint.setAlpha((alphaProgress * 255).toRoundedInt())
            invalidate()
        }
        // Stored first because the dimension and color lookups below read currentModel rather than
        // the parameter.
        currentModel = model

        this.dimensions =
            AvatarStyles.dimensions(resources, currentModel.size, currentModel.variant)
        dimensions.frame.cornerRadius.let { radius -> setCornerRadius(this, radius) }
        this.colorScheme =
            AvatarStyles.colors(context, currentModel.content)
        setBackgroundColor(colorScheme.surface.background)
        // Each branch shows its own child and hides the other two, so after a bind only one child
        // is visible.
        when (val content = currentModel.content) {
            is IconContent -> {
                iconView.visibility = View.VISIBLE
                // The icon is laid out again only when the rounded size changes, which avoids a
                // layout pass on repeat binds.
                dimensions.icon.size.toRoundedInt().let { size ->
                    if (iconView.iconSize != size) {
                        iconView.iconSize = size
                        iconView.requestLayout()
                    }
                }
                colorScheme.contentColor.let { iconTint ->
                    if (iconView.tintColor != iconTint) {
                        iconView.tintColor = iconTint
                        iconView.setColorFilter(iconTint)
                    }
                }
                imageFrame.visibility = View.GONE
                textView.visibility = View.GONE
            }
            is UrlContent -> {
                imageFrame.visibility = View.VISIBLE
                val imageView = imageFrame.imageView
                val placeholder = imageFrame.placeholder
                dimensions.icon.size.toRoundedInt().let { size ->
                    if (placeholder.iconSize != size) {
                        placeholder.iconSize = size
                        placeholder.requestLayout()
                    }
                }
                // The inner image view gets new square params on every bind, each side set to
                // frame.size rounded.
                dimensions.frame.size.let { imageSize ->
                    imageView.layoutParams = FrameLayout.LayoutParams(imageSize.toRoundedInt(), imageSize.toRoundedInt()).apply {
                        gravity = Gravity.CENTER
                    }
                }
                // imageFrame.tintColor records the last tint applied; the placeholder filter is
                // refreshed only when that record differs.
                colorScheme.contentColor.let { iconTint ->
                    if (imageFrame.tintColor != iconTint) {
                        imageFrame.tintColor = iconTint
                        placeholder.apply {
                            if (tintColor != iconTint) {
                                tintColor = iconTint
                                setColorFilter(iconTint)
                            }
                        }
                    }
                }
                val url = content.url
                // The placeholder is made visible here, and only the request's onSuccess listener
                // hides it again.
                placeholder.visibility = View.VISIBLE
                // A request is sent only when the URL differs from the last one stored on the
                // frame, so rebinding the same URL loads nothing.
                if (imageFrame.url != url) {
                    imageFrame.url = url
                    val imageLoader = SingletonImageLoader.get(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                        .data(url)
                        .target(imageView)
                    // The frame keeps the WRAP_CONTENT params from init (-2) unless replaced, and
                    // then the check below fails and no explicit size is set.
                    val frameParams = imageFrame.layoutParams
                    // Request the image at the frame's fixed size when it is known
                    if (frameParams != null && frameParams.width > 0 && frameParams.height > 0) {
                        requestBuilder.size(frameParams.width, frameParams.height)
                    }
                    requestBuilder.listener(onSuccess = { _, _ -> placeholder.visibility = View.GONE })
                    imageLoader.enqueue(requestBuilder.build())
                }
                iconView.visibility = View.GONE
                textView.visibility = View.GONE
            }
            is TextContent -> {
                textView.visibility = View.VISIBLE
                // setText runs only when the shown text differs from this fixed literal.
                if (textView.text != "\u0418\u0411") {
                    textView.setText(takeFirst(2, "\u0418\u0411"))
                }
                currentModel.size.let { letterSize ->
                    if (textView.avatarSize != letterSize) {
                        textView.avatarSize = letterSize
                        applyTextAppearance(textView, AvatarStyles.textAppearance(letterSize).styleRes)
                    }
                }
                colorScheme.contentColor.let { letterColor ->
                    if (textView.color != letterColor) {
                        textView.color = letterColor
                        textView.setTextColor(letterColor)
                    }
                }
                iconView.visibility = View.GONE
                imageFrame.visibility = View.GONE
            }
        }
        // Clickability follows whether onClick is present; a listener is attached only when
        // onClick is non-null.
        setClickable(currentModel.onClick != null)
        currentModel.onClick?.let { clickAction ->
            setOnClickListener { clickAction.invoke() }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Runs after the children are drawn, so the border sits on top; a fully transparent paint
        // skips the call.
        if (borderPaint.alpha > 0) {
            dimensions.frame.cornerRadius.let { radius ->
                drawRoundBorder(canvas, measuredHeight, measuredHeight, radius, radius, borderPaint)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further update callbacks from setting the paint alpha and invalidating
        // a detached view.
        alphaAnimator.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored: both dimensions become EXACTLY frame.size, so the bound
        // model's size alone sets the view's size.
        val measureSpec = MeasureSpec.makeMeasureSpec(dimensions.frame.size.toRoundedInt(), MeasureSpec.EXACTLY)
        super.onMeasure(measureSpec, measureSpec)
    }
}
