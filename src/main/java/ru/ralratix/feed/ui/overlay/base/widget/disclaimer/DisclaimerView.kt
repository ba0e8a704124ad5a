/*
 * Shows an age label, a title and an alert icon as an overlay and turns the user's input into
 * actions dispatched to a store. A Tracker and a gesture detector both call dismiss(), which
 * resets the tracker and dispatches DismissAction. Each of the three child views gets its own
 * fade-out ObjectAnimator, stored in a tag keyed by its own id, which setVisibleAnimated reads
 * back. setStore must come before any click handler or bindModel runs, because getStore throws
 * while no store is set. While the view is attached and has a lifecycle owner, store states feed
 * the tracker and store events feed the alert helper.
 */
package ru.ralratix.feed.ui.overlay.base.widget.disclaimer

import alert.AlertHelper
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.animation.addListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bindings.DisclaimerBinding
import disclaimermodel.DisclaimerModel
import drawables.DrawableUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import modelview.ModelView
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.CloseAction
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.DismissAction
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.LearnMoreAction
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.ModelAction
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.RetryAction
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.VisibleAction
import ru.ralratix.feed.ui.overlay.base.widget.disclaimer.store.DisclaimerStore as Store
import themes.ThemeUtils
import tracking.Tracker
import java.util.Objects

/**
 * Экран предупреждения
 */
internal class DisclaimerView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0), ModelView<DisclaimerModel, () -> Unit> {

    /**
     * The lambda given to Tracker is its way to dismiss the overlay, and it goes through the same
     * path as the gesture callback.
     */
    private val tracker: Tracker = Tracker { dismiss() }
    private val gestureDetector = DisclaimerGestureDetector(context) { dismiss() }
    private val alertHelper: AlertHelper = AlertHelper(context)
    private val binding: DisclaimerBinding
    /**
     * Both jobs are kept so that a store swap or a window detach can cancel them, which stops two
     * collections from feeding the tracker at once.
     */
    private var stateJob: Job? = null
    private var eventJob: Job? = null
    /**
     * Stays null until setStore is called, and getStore turns a null here into an exception.
     */
    private var store: Store? = null

    init {
        // Passing this as the parent attaches the inflated children directly to this layout, so
        // the lookups below can search this view.
        LayoutInflater.from(context).inflate(R.layout.view_base_shorts_disclaimer, this)
        // Each required view lookup throws an exception that names the missing resource, so a
        // layout that lacks an id fails at construction and not later.
        val ageTextView = ViewFinder.findChildViewById(this, R.id.baseShortsAgeTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.baseShortsAgeTextView)
            )
        val descriptionImageView =
            ViewFinder.findChildViewById(this, R.id.baseShortsDescriptionImageView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        resources.getResourceName(R.id.baseShortsDescriptionImageView)
                )
        val titleTextView = ViewFinder.findChildViewById(this, R.id.baseShortsTitleTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.baseShortsTitleTextView)
            )
        // The guideline is only checked for presence, and the result is not kept.
        ViewFinder.findChildViewById(this, R.id.baseShortsToolbarIconGuideline) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.baseShortsToolbarIconGuideline)
            )
        binding = DisclaimerBinding(this, ageTextView, descriptionImageView, titleTextView, 2)
        descriptionImageView
            .setImageDrawable(
                DrawableUtils.createDrawable(
                    R.drawable.ic_renritec_alert,
                    context,
                    3.0f,
                    0,
                    20,
                    ThemeUtils.getColorFromAttr(
                        R.attr.shortsSdk_colorIcon,
                        context
                    )
                )
            )
        // A tap on the icon only counts under the conditions checked in onAlphaChanged.
        descriptionImageView.setOnClickListener { view ->
            onAlphaChanged(view)
        }
        // The animators must exist before setVisibleAnimated runs, because it casts the tag to
        // ObjectAnimator and would throw on a missing tag.
        setupFadeAnimator(root = titleTextView)
        setupFadeAnimator(root = ageTextView)
        setupFadeAnimator(root = descriptionImageView)
    }

    /**
     * Показать/скрыть вью
     *
     * @param root    анимируемый вью.
     * @param visible видимый или невидимый
     * @param animate Анимация
     */
    private fun setVisibleAnimated(root: View, visible: Boolean, animate: Boolean) {
        // On the animated path, showing cancels a running fade and snaps alpha and visibility back
        // at once. Hiding starts the fade only if it is not already running, so a second hide call
        // during a fade does nothing.
        if (animate) {
            val animator = root.getTag(root.id) as ObjectAnimator
            if (visible) {
                if (animator.isRunning) {
                    animator.cancel()
                }
                if (ALPHA_VISIBLE != root.alpha) {
                    root.alpha = ALPHA_VISIBLE
                }
                if (root.visibility != View.VISIBLE) {
                    root.visibility = View.VISIBLE
                }
            } else {
                if (!animator.isRunning) {
                    animator.start()
                }
            }
        } else {
            // Without animation only visibility changes and alpha is left as it is, so a view
            // faded to 0 and then shown this way stays transparent.
            val visibility: Int = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (root.visibility != visibility) {
                root.visibility = visibility
            }
        }
    }

    /**
     * Анимировать исчезновение. Изменения Алфа
     *
     * @param root Анимируемый вью
     */
    private fun setupFadeAnimator(root: View) {
        // The animator is stored under the view's own resource id, which is a valid key for
        // View.setTag(int, Object).
        val id: Int = root.id
        val animator = ObjectAnimator.ofFloat(root, View.ALPHA, ALPHA_VISIBLE, ALPHA_INVISIBLE)
            .apply {
                duration = FADE_DURATION.toLong()
                // This is a cubic Bezier ease-out curve that starts fast and settles at the end.
                interpolator = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                // onEnd also fires after cancel(). In the show path, a fade cancelled at alpha 0.4
                // matches neither branch, and the caller then sets alpha to 1 and makes the view
                // visible.
                addListener(onEnd = {
                    val alpha: Float = root.alpha
                    if (alpha == ALPHA_INVISIBLE && root.visibility != View.GONE) {
                        root.visibility = View.GONE
                    } else if (alpha == ALPHA_VISIBLE && root.visibility != View.VISIBLE) {
                        // альфа = 1, но вью скрыт: показать элемент
                        root.visibility = View.VISIBLE
                    }
                })
            }
        root.setTag(id, animator)
    }

    /**
     * All three click handlers only dispatch an action and leave the result to the store.
     */
    fun onCloseClick() {
        getStore().dispatch(CloseAction)
    }

    fun onLearnMoreClick() {
        getStore().dispatch(LearnMoreAction)
    }

    fun onRetryClick() {
        getStore().dispatch(RetryAction)
    }

    /**
     * The tracker is reset before the dismissal is dispatched.
     */
    private fun dismiss() {
        tracker.reset()
        getStore().dispatch(DismissAction)
    }

    /**
     * Нажатие учитывается, только если вью полностью виден
     */
    private fun onAlphaChanged(view: View) {
        // The click counts only when alpha is at least 1, the view is not GONE and the tracker
        // reports itself visible. A view halfway through a fade is ignored.
        if (!(view.alpha < ALPHA_VISIBLE) && view.visibility != View.GONE && tracker.isVisible) {
            getStore().dispatch(VisibleAction)
        }
    }

    fun bindModel(model: DisclaimerModel?) {
        // The view's general tag holds the hash of the last bound model, so binding an equal model
        // again dispatches nothing.
        val hashCode: Int = Objects.hash(model)
        if (tag == hashCode) {
            return
        }
        tag = hashCode
        getStore().dispatch(ModelAction(model))
    }

    /**
     * The old collections are cancelled before the store is replaced, so the previous store stops
     * updating the tracker.
     */
    fun setStore(store: Store) {
        stateJob?.cancel()
        stateJob = null
        eventJob?.cancel()
        eventJob = null
        this.store = store
        startCollecting()
    }

    /**
     * Does nothing without a store or a lifecycle owner, and onAttachedToWindow calls it again
     * later.
     */
    private fun startCollecting() {
        val store = this.store ?: return
        // States pass through distinctUntilChanged, so repeated equal states never reach the
        // tracker, and they are collected only while the lifecycle is at least CREATED. Events are
        // collected in the lifecycle scope without that lifecycle gate.
        findViewTreeLifecycleOwner()?.let { view ->
            stateJob = store.state
                .map { state -> state }
                .distinctUntilChanged()
                .flowWithLifecycle(view.lifecycle, Lifecycle.State.CREATED)
                .onEach { state -> tracker.onModelUpdated(state) }
                .launchIn(view.lifecycleScope)
            eventJob = getStore().events
                .onEach { event -> alertHelper.showAlert(event) }
                .launchIn(view.lifecycleScope)
        }
    }

    /**
     * Collection restarts on each attach because detaching cancels both jobs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCollecting()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateJob?.cancel()
        stateJob = null
        eventJob?.cancel()
        eventJob = null
    }

    /**
     * Click actions are ignored, since all input goes through the store.
     */
    override fun setOnClickAction(action: () -> Unit) = Unit

    override val defaultModel: DisclaimerModel?
        get() = null


    /**
     * Throws IllegalArgumentException when setStore has not been called.
     */
    private fun getStore(): Store = requireNotNull(store)

    companion object {

        private const val ALPHA_INVISIBLE = 0.0f
        private const val ALPHA_VISIBLE = 1.0f

        /**
         * Длительность fade анимации
         */
        private const val FADE_DURATION = 300
    }
}
