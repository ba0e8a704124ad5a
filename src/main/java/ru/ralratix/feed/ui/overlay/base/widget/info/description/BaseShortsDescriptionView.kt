/*
 * Shows a video's title and auto-link description inside a nested scroll view that expands and
 * collapses by animating its height. toggleExpanded measures the container at its current width
 * with unbounded height, animates the scroll view to the result and finishes the layout in the
 * animation's end callback. The isAnimating flag drops toggles while an animation runs.
 * bindListeners must be called to wire the taps, with link text going to the setOnClickAction
 * callback and each new expanded state going to the setClickCollapseDescriptionAction callback.
 */
package ru.ralratix.feed.ui.overlay.base.widget.info.description

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.addListener
import androidx.core.widget.NestedScrollView
import descriptionmodel.DescriptionModel
import modelview.ModelView
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.ralratix.feed.ui.overlay.base.widget.info.description.autolink.ShortsAutoLinkTextView
import ru.evtatia.sdk.kassa.payments.databinding.DescriptionBinding

/**
 * Отображает описание видео
 */
internal class BaseShortsDescriptionView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), ModelView<DescriptionModel, (String) -> Unit> {

    private val binding: DescriptionBinding
    /**
     * Set when a toggle starts and cleared in animateHeight's end listener, so it guards against
     * starting overlapping height animations.
     */
    private var isAnimating: Boolean = false
    /**
     * Starts as false, meaning collapsed, and flips on every accepted toggle.
     */
    private var expanded: Boolean = false
    private var onCollapseAction: ((Boolean) -> Unit)? = null
    private var onClickAction: ((String) -> Unit)? = null

    init {
        // The inflated root must be the NestedScrollView, because the cast below throws a
        // ClassCastException for any other root.
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.view_base_shorts_description, this, false)
            .also(::addView)
        val container =
            ViewFinder.findChildViewById(view, R.id.baseShortsDescriptionContainer) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.baseShortsDescriptionContainer)
                )
        val scroll = view as NestedScrollView
        val descriptionTextView =
            ViewFinder.findChildViewById(view, R.id.baseShortsDescriptionTextView) as ShortsAutoLinkTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.baseShortsDescriptionTextView)
                )
        val titleTextView = ViewFinder.findChildViewById(view, R.id.baseShortsTitleTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.baseShortsTitleTextView)
            )
        binding = DescriptionBinding(scroll, container, scroll, descriptionTextView, titleTextView)
        isNestedScrollingEnabled = true
    }

    /**
     * Анимирует высоту вью до заданного значения
     */
    fun animateHeight(onEnd: (Animator) -> Unit, height: Int, view: View) {
        // Animates from the view's current height to the target, and each frame writes
        // layoutParams.height and requests a new layout.
        val animator = ValueAnimator.ofInt(view.height, height)
        animator.duration = 200L
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        // isAnimating is cleared before the caller's callback runs, so that callback may start
        // another toggle.
        animator.addListener(onEnd = { animation ->
            isAnimating = false
            onEnd(animation)
        })
        animator.start()
    }

    fun bindListeners() {
        with(binding) {
            container.setOnClickListener {
                toggleExpanded()
            }
            with(description) {
                // The clicked link text is passed on as a String to the action from
                // setOnClickAction.
                setOnAutoLinkClickListener { _, text ->
                    onClickAction?.invoke(text.toString())
                }
                // A tap on plain, non-hashtag text also expands or collapses the description.
                setOnNoneHashtagClickListener { _ -> toggleExpanded() }
            }
        }
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        val descriptionScroll: NestedScrollView = binding.scroll
        // The grouping reads as visible and able to scroll down, or able to scroll up, and it
        // applies only on ACTION_DOWN. A scroll already moved down therefore blocks the parent
        // from intercepting even when it is hidden.
        if ((descriptionScroll.visibility == View.VISIBLE && descriptionScroll.canScrollVertically(1)
                    || descriptionScroll.canScrollVertically(-1))
            && motionEvent.action == MotionEvent.ACTION_DOWN
        ) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning the default result means this view still does not intercept the touch itself.
        return super.onInterceptTouchEvent(motionEvent)
    }

    /**
     * Разворачивает/сворачивает описание, анимирует высоту ScrollView
     */
    fun toggleExpanded() {
        // A toggle during an animation returns before expanded flips, so the state and the
        // callback stay in step with the animation.
        if (isAnimating) {
            return
        }
        isAnimating = true
        expanded = !expanded
        // The listener gets the new state before the height animation starts.
        onCollapseAction?.invoke(expanded)

        if (expanded) {
            with(binding) {
                title.let { title ->
                    title.maxLines = Integer.MAX_VALUE
                    description.visibility = View.VISIBLE
                    val container: LinearLayout = container
                    container.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            container.width, View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    val scroll = scroll
                    val targetHeight =
                        container.paddingTop + container.paddingBottom + title.measuredHeight + description.measuredHeight
                    // The height is capped at 40% of the root view. With a 2000 px root the cap is
                    // 800 px, so a 1200 px target stops at 800 and scrolls, while a 500 px target
                    // animates to 500 and then switches to WRAP_CONTENT.
                    val maxHeight: Int = (rootView.height * 0.4f).toInt()
                    val height = if (targetHeight > maxHeight) maxHeight else targetHeight
                    animateHeight({
                        scroll.layoutParams.height =
                            if (targetHeight > maxHeight) maxHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                        scroll.requestLayout()
                    }, height, scroll)
                }
            }
        } else {
            with(binding) {
                // The collapsed height is the padding plus a two-line title. The description stays
                // visible while shrinking and is hidden only at the end, and the scroll view is
                // reset to the top then.
                title.maxLines = 2
                val container: LinearLayout = container
                container.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        container.width, View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED
                    )
                )
                val scroll = scroll
                val height: Int =
                    container.paddingTop + container.paddingBottom + title.measuredHeight
                animateHeight({
                    description.visibility = View.GONE
                    scroll.scrollTo(0, 0)
                }, height, scroll)
            }
        }
    }

    override fun setOnClickAction(action: (String) -> Unit) {
        onClickAction = action
    }

    fun setClickCollapseDescriptionAction(action: (Boolean) -> Unit) {
        onCollapseAction = action
    }

    override val defaultModel: DescriptionModel?
        get() = null
}
