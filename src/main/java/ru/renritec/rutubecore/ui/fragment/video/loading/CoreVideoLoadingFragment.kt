/*
 * Hosts a video's description screen inside a child fragment and switches between a progress
 * container and a data container as the presenter calls switchToLoading and openDescription. The
 * presenter is not created here; it is taken from the host CoreRootActivity's root presenter. The
 * four IVideoFragment properties are stored locally and passed on to the current inner fragment.
 * openDescription copies their current values into each new inner fragment, so that fragment
 * matches settings made before it existed.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentVideoLoadingBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.fragment.video.IVideoFragment
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

abstract class CoreVideoLoadingFragment : BaseFragment(), VideoLoadingView, IVideoFragment {

    /**
     * Binds to the already inflated view through requireView, so the binding can only be read
     * after onCreateView has returned.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentVideoLoadingBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Created in onViewCreated and starts in LOADING, so the progress container is shown until
     * openDescription switches to DATA.
     */
    private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null

    /**
     * Holds the attached child fragment, or null while loading. The property setters forward only
     * to this reference.
     */
    protected var innerFragment: BaseFragment? = null
        private set

    @InjectPresenter
    lateinit var presenter: VideoLoadingPresenter

    abstract fun viewSwitcherToLoading()

    abstract fun viewSwitcherToData()

    abstract fun getDescriptionFragment(params: VideoDescriptionParams): BaseFragment

    override var isTabletLandscapeMode: Boolean = false
        set(value) {
            field = value
            (innerFragment as? IVideoFragment)?.isTabletLandscapeMode = value
        }

    override var playerMaximizedPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            field = value
            (innerFragment as? IVideoFragment)?.playerMaximizedPosition = value
        }

    override var playerPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            field = value
            (innerFragment as? IVideoFragment)?.playerPosition = value
        }

    override var isFullscreen: Boolean = false
        set(value) {
            field = value
            // Forwarding waits until the fragment is at least STARTED, so a value set while
            // stopped reaches the inner fragment only after the next start.
            lifecycleScope.launchWhenStarted {
                (innerFragment as? IVideoFragment)?.isFullscreen = value
            }
        }

    @ProvidePresenter
    @Suppress("unused")
    internal fun providePresenter(): VideoLoadingPresenter {
        // Requires the host activity to be a CoreRootActivity, otherwise this cast throws.
        return (activity as CoreRootActivity).presenter
            .videoLoadingPresenter
    }

    /**
     * Every call throws. The typed presenter field is the way to reach the presenter.
     */
    override fun getPresenter(): Nothing = throw RuntimeException()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.LOADING to binding.fvlProgressContainer,
                ViewSwitcherState.DATA to binding.fvlContainer
            ),
            initialState = ViewSwitcherState.LOADING
        )
    }

    override fun switchToLoading(isBlack: Boolean) {
        viewSwitcherToLoading()

        // The local copy shadows the property so it can be passed as non-null. If no inner
        // fragment exists, only the view switch happens.
        val innerFragment = innerFragment ?: return
        childFragmentManager
            .beginTransaction()
            .remove(innerFragment)
            .commitNowAllowingStateLoss()
        // Cleared so later property setters no longer forward to the removed fragment.
        this.innerFragment = null
    }

    override fun openDescription(isBlack: Boolean, params: VideoDescriptionParams) {
        innerFragment = getDescriptionFragment(params)

        val innerFragment = innerFragment ?: return
        // commitNow attaches the fragment synchronously, before the view switch and the property
        // copies that follow.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fvlContainer, innerFragment)
            .commitNowAllowingStateLoss()

        viewSwitcherToData()

        (innerFragment as? IVideoFragment)?.isFullscreen = isFullscreen

        (innerFragment as? IVideoFragment)?.isTabletLandscapeMode = isTabletLandscapeMode

        (innerFragment as? IVideoFragment)?.playerMaximizedPosition = playerMaximizedPosition

        (innerFragment as? IVideoFragment)?.playerPosition = playerPosition
    }

    override fun showErrorDialog(header: String?, text: String) {
        activity?.let {
            // With no attached activity, no dialog is shown. A null header leaves the dialog
            // without a title.
            val builder = AlertDialog.Builder(it, R.style.CustomAlertDialog)
            header?.let(builder::setTitle)
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                rootPresenter()?.closePlayer()
            }
            builder.create().show()
        }
    }
}
