/*
 * Shows the user's profile on TV: an avatar, a name and a logout button. The injected presenter
 * loads the data and drives the screen through setAvatarUrl, setUsername, switchTo, onLogout and
 * goToLinkLogin. onViewCreated builds the view switcher and the button listeners, and switchTo has
 * no effect before that. Analytics events are sent on each resume and whenever the logout button
 * gains focus.
 */
package ru.renritec.app.ui.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentProfileV3Binding
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class TvProfileFragment : TvBaseFragment(), TvProfileView {

    @InjectPresenter
    internal lateinit var presenter: TvProfilePresenter

    /**
     * Nullable because it is built only in onViewCreated, and calls made earlier are ignored
     * through ?.
     */
    private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null
    /**
     * Binds from requireView, so it is usable only after onCreateView has returned the inflated
     * layout.
     */
    private val binding: FragmentProfileV3Binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentProfileV3Binding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in LOADING. Each state lists the views shown in it: the progress view, then the
        // avatar, name and logout button, then the error view.
        viewSwitcher = ViewSwitcher(
            setOf(ViewSwitcherState.LOADING),
            mapOf(
                ViewSwitcherState.LOADING to setOf(binding.fpProgress),
                ViewSwitcherState.DATA to setOf(binding.fpAvatar, binding.fpUsername, binding.fpLogoutBtn),
                ViewSwitcherState.ERROR to setOf(binding.fpError)
            )
        )

        binding.fpLogoutBtn.setOnClickListener { presenter.onLogoutClick() }

        // A SHOW event is sent only on gaining focus, but the scaling below runs on every focus
        // change.
        binding.fpLogoutBtn.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                presenter.analyticsProvider.sendEvent(
                    TvAnalyticsEventsEnum.PERSONAL_ACCOUNT,
                    mapOf(
                        AnalyticsKeys.ACTION to AnalyticsActions.SHOW
                    )
                )
            }

            // A focused button is full size (1.0 by 1.0), and an unfocused one shrinks to 0.85 of
            // its height and 0.9 of its width.
            v.scaleY = if (binding.fpLogoutBtn.isFocused) 1.0f else 0.85f
            v.scaleX = if (binding.fpLogoutBtn.isFocused) 1.0f else 0.9f
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume counts as a new screen show, including a return from another screen.
        presenter.sendScreenShowAnalyticsEvent()
    }

    override fun setAvatarUrl(url: String) {
        // The image is cropped to a circle, and the profile icon is shown if loading fails.
        Glide.with(this)
            .load(url)
            .circleCrop()
            .error(R.drawable.tv_ic_profile)
            .into(binding.fpAvatar)
    }

    override fun setUsername(username: String) {
        binding.fpUsername.text = username
    }

    override fun onLogout() {
        // Each router call is null-checked on its own, so nothing happens when no router is
        // available.
        router()?.closeTopFragment()
        router()?.toProfile()
    }

    override fun switchTo(state: ViewSwitcherState) {
        viewSwitcher?.switchTo(state)
    }

    override fun goToLinkLogin() {
        // Closes this screen and opens login by link only when a router exists.
        router()?.let {
            it.closeTopFragment()
            it.toLoginByLink()
        }
    }
}
