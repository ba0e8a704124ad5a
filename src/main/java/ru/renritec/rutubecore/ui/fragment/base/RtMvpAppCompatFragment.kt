package ru.renritec.rutubecore.ui.fragment.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.MvpDelegate

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.app.ui.animation.AnimationUtils
import ru.renritec.app.ui.animation.TransitionAnimationParams

/**
 * AndroidX Fragment that drives Moxy's MvpDelegate: presenters are bound on create, views attached
 * from start to stop, and presenters destroyed only when the fragment (or a parent) is really
 * removed or the activity finishes, not when the state is only saved. It also plays the screens'
 * enter transition (setupTransitionAnimation).
 */
open class RtMvpAppCompatFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layout: Int) : super(layout)

    private var isStateSaved = false
    private var mvpDelegate: MvpDelegate<out RtMvpAppCompatFragment>? = null
    // The rutubecore main, tabs and feed presenters are Moxy 2 (moxy.MvpPresenter): a Moxy 2 delegate binds them beside
    // Moxy 1's, through the screen's Moxy 2 binder, with its saved state in a bundle of its own.
    private val moxy2Delegate by lazy { moxy.MvpDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
        moxy2Delegate.onCreate(savedInstanceState?.getBundle(MOXY2_STATE))
    }

    override fun onStart() {
        super.onStart()
        isStateSaved = false
        getMvpDelegate().onAttach()
        moxy2Delegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        getMvpDelegate().onAttach()
        moxy2Delegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
        outState.putBundle(MOXY2_STATE, Bundle().also { moxy2Delegate.onSaveInstanceState(it) })
        moxy2Delegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
        moxy2Delegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
        moxy2Delegate.onDetach()
        moxy2Delegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            getMvpDelegate().onDestroy()
            moxy2Delegate.onDestroy()
            return
        }
        if (isStateSaved) {
            isStateSaved = false
            return
        }
        var anyParentIsRemoving = false
        var parent = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || anyParentIsRemoving) {
            getMvpDelegate().onDestroy()
            moxy2Delegate.onDestroy()
        }
    }

    /**
     * Whether the screen's view is attached to a window; the transition animation runs only while
     * it is.
     */
    private val isViewAttached = AtomicBoolean()

    /**
     * Sets up the enter transition the screen was opened with: the TransitionAnimationParams its
     * opener put under SCREEN_ANIMATION_START_COORDINATES. With animateEnter the view stays
     * transparent until it is attached and then plays the animation from the click point
     * (AnimationUtils); without params the view shows as it is. Returns the view, so
     * onCreateView can return the call.
     */
    fun setupTransitionAnimation(view: View): View {
        val params = arguments?.getSerializable(SCREEN_ANIMATION_START_COORDINATES) as? TransitionAnimationParams
        val animateEnter = params != null && params.animateEnter
        if (animateEnter) {
            view.alpha = 0f
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                isViewAttached.set(true)
                if (animateEnter) {
                    // Posted so the reveal starts after the first layout, when the view has its size.
                    v.post { AnimationUtils.animate(params!!.animType, v, params.clickInfo, isViewAttached, true) }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                isViewAttached.set(false)
            }
        })
        return view
    }

    /** The same as [setupTransitionAnimation] for the receiver view. */
    @JvmName("setupReceiverTransitionAnimation")
    fun View.setupTransitionAnimation(): View = setupTransitionAnimation(this)

    fun getMvpDelegate(): MvpDelegate<*> {
        return mvpDelegate ?: MvpDelegate(this).also { mvpDelegate = it }
    }

    companion object {
        /** The argument key of the screen's TransitionAnimationParams. */
        const val SCREEN_ANIMATION_START_COORDINATES = "SCREEN_ANIMATION_START_COORDINATES"
        private const val MOXY2_STATE = "moxy2_delegate_state"
    }
}
