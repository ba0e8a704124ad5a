/*
 * Hosts the profile tab as a Moxy fragment. On creation, its presenter asks the view to open the
 * profile. openProfile reads an optional device-linking destination back from the arguments that
 * newInstance wrote under the same key. It then adds a ProfileFragment into this fragment's own
 * child container. Back presses pop that child back stack while it holds more than one fragment,
 * and otherwise fall through to the base class.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profileTab

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.main.feature.profile.profilemain.ProfileDeeplinkDeviceLinking
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.multiplatform.shared.analytics.pageviewtracker.attachKoinScreenViewAnalyticsTracker
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.rutubecore.databinding.FragmentProfileTabBinding
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.uikit.utils.hackedLifecycleOwner

class ProfileTabFragment : BaseFullFragment(), ProfileTabView {

    /**
     * Set by the generated presenters binder from providePresenter, so it is only valid after Moxy
     * has bound this fragment.
     */
    @InjectPresenter
    lateinit var presenter: ProfileTabPresenter

    /**
     * Lifecycle owner handed to the screen-view analytics tracker in onViewCreated.
     */
    private val customLifecycleOwner by hackedLifecycleOwner()

    private val currentScreen: AnalyticsScreen = AnalyticsScreen.Profile

    /**
     * Binds the view that onCreateView already inflated, so it may only be read once the view
     * exists; openFragment needs it for the container id.
     */
    val binding by viewBindingFragmentWithCallbacks(
        { FragmentProfileTabBinding.bind(requireView()) },
        emptyVbCallback()
    )

    override fun openProfile() {
        // The destination is null when there are no arguments or no such key. From API 33 the
        // typed getParcelable overload is used. Older versions cast an untyped lookup with as?,
        // which yields null on a type mismatch.
        val destination = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "arg_profile_deeplink_destination",
                    ProfileDeeplinkDeviceLinking::class.java
                )
            } else {
                args.getParcelable<Parcelable>("arg_profile_deeplink_destination") as? ProfileDeeplinkDeviceLinking
            }
        }
        // The first add puts ProfileFragment on the child back stack, leaving one child fragment,
        // so a back press from there goes to the base class.
        return openFragment(
            ProfileFragment.newInstance(destination)
        )
    }

    /**
     * Called by the generated binder, so the presenter gets rootPresenter() and, through it, the
     * auth analytics tracker.
     */
    @ProvidePresenter
    internal fun providePresenter() = ProfileTabPresenter(rootPresenter())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // Inflates without attaching to the container; the binding delegate later re-binds this
        // root through requireView().
        return FragmentProfileTabBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracker is tied to customLifecycleOwner, and its lambda reports the screen view
        // through showProfileViewEvent.
        attachKoinScreenViewAnalyticsTracker(customLifecycleOwner) { showProfileViewEvent() }
    }

    override fun onBackPressed(): Boolean = with(childFragmentManager) {

        // With two or more child fragments, the top one is popped and the press is consumed; with
        // one or none, the base class decides.
        if (fragments.size > 1) {
            popBackStack()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Adds rather than replaces, so earlier fragments stay in the container underneath. With
     * addToBackStack false, the fragment is never popped by onBackPressed.
     */
    fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        backStackName: String = "profileBackStack"
    ) {
        with(childFragmentManager.beginTransaction()) {
            add(binding.fptFragmentContainer.id, fragment)
            setReorderingAllowed(true)
            if (addToBackStack) addToBackStack(backStackName)
            // Commits even after state is saved, so this add can be lost if the state is later
            // restored.
            commitAllowingStateLoss()
        }
    }

    companion object {

        /**
         * Packs the transition parameters built from clickInfo and animate, an empty PAYLOAD, and
         * the destination that openProfile reads back.
         */
        fun newInstance(
            clickInfo: ClickInfo?,
            animate: Boolean,
            destination: ProfileDeeplinkDeviceLinking?
        ): ProfileTabFragment {
            return ProfileTabFragment().apply {
                arguments = bundleOf(
                    "SCREEN_ANIMATION_START_COORDINATES" to TransitionAnimationParams(
                        ScreenAnimType.DEFAULT,
                        animate,
                        false,
                        clickInfo
                    ),
                    "PAYLOAD" to "",
                    "arg_profile_deeplink_destination" to destination
                )
            }
        }
    }
}
