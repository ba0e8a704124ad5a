/*
 * Shows the account settings screen as a Moxy view. The presenter pushes state in through setData,
 * showLoader, the toast, dialog and mail methods, and the fragment sends user clicks back to the
 * presenter or the router. The root layout holds two view stubs. The profile-content stub is
 * inflated on the first setData call, which also wires its adapter and click listeners once; later
 * calls only change visibility and refresh content. A profile passed to newInstance travels
 * through the arguments bundle into the presenter's constructor.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.ViewBindingProperty
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.utils.startEmailClient
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentAccountSettingsBinding
import ru.renritec.rutubecore.databinding.FragmentAccountSettingsContBinding
import ru.renritec.rutubecore.databinding.FragmentSettingsAuthBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.settings.SettingsAdapter
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.profile.showBlackToast
import ru.renritec.rutubecore.ui.fragment.profile.showSimpleDialog
import ru.renritec.rutubecore.ui.fragment.profile.showStyledDialog
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso

class AccountSettingsFragment : BaseFullFragment(), AccountSettingsView {

    @InjectPresenter
    internal lateinit var presenter: AccountSettingsPresenter

    private val binding by viewBindingFragment(FragmentAccountSettingsBinding::bind)

    /**
     * Bound lazily: the first read of authBinding runs this initializer and inflates fasAuthStub,
     * so isBound() reports whether the auth stub has ever been inflated.
     */
    private val _authBinding: ViewBindingProperty<AccountSettingsFragment, FragmentSettingsAuthBinding> =
        viewBindingFragment {
            FragmentSettingsAuthBinding.bind(
                it.binding.fasAuthStub.inflate()
            )
        }
    private val authBinding: FragmentSettingsAuthBinding by _authBinding

    /**
     * Same lazy scheme for the profile stub; setData checks isBound() so its one-time setup runs
     * only on the first call.
     */
    private val _profileBinding: ViewBindingProperty<AccountSettingsFragment, FragmentAccountSettingsContBinding> =
        viewBindingFragment {
            FragmentAccountSettingsContBinding.bind(
                it.binding.fasProfileStub.inflate()
            )
        }
    private val profileBinding: FragmentAccountSettingsContBinding by _profileBinding

    /**
     * Created when setData first inflates the profile stub, and reused by every later setData
     * call.
     */
    private var adapter: SettingsAdapter? = null

    @ProvidePresenter
    internal fun providePresenter(): AccountSettingsPresenter {
        // The hosting activity must be a CoreRootActivity, otherwise this cast throws
        // ClassCastException; its presenter is passed into the screen's presenter.
        val mainPresenter = (activity as CoreRootActivity).presenter
        return AccountSettingsPresenter(mainPresenter, profileArg())
    }

    /**
     * The safe cast gives null when the key is absent or holds another type, and that null is
     * passed to the presenter.
     */
    private fun profileArg() = arguments?.getSerializable("PROFILE_ARG") as? RtProfileResponse

    companion object {
        fun newInstance(
            clickInfo: ClickInfo?,
            animate: Boolean,
            profileResponse: RtProfileResponse? = null
        ) =
            AccountSettingsFragment().apply {
                // Transition params are always stored under the animation key, and the single
                // animate flag fills both boolean slots.
                arguments = bundleOf(
                    "SCREEN_ANIMATION_START_COORDINATES" to TransitionAnimationParams(
                        ScreenAnimType.DEFAULT,
                        animate,
                        animate,
                        clickInfo
                    )
                ).apply {
                    // The profile key is written only for a non-null profile, so profileArg()
                    // returns null when none was given.
                    if (profileResponse != null) putSerializable("PROFILE_ARG", profileResponse)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setupTransitionAnimation(
            inflater.inflate(
                R.layout.fragment_account_settings,
                container,
                false
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clears the stored transition params before saving state, so a fragment recreated from
        // these arguments finds null under the animation key.
        arguments?.putSerializable(
            "SCREEN_ANIMATION_START_COORDINATES",
            null
        )
        super.onSaveInstanceState(outState)
    }

    override fun showClearHistorySuccessToast() {
        requireActivity().showBlackToast(
            getString(R.string.clear_history_snackbar_title)
        )
    }

    override fun showLoader(isVisible: Boolean) {
        // The background and the bar are always toggled together.
        binding.fasProgressBg.isVisible = isVisible
        binding.fasProgressBar.isVisible = isVisible
    }


    override fun setData(
        data: RtProfileResponse?,
        phone: String?,
        options: List<SettingsOptions>
    ) {
        // маскировка стаба либо показ контента
        if (_authBinding.isBound()) authBinding.authRoot.isVisible = false
        // On the first call, reading profileBinding inflates the stub, and the adapter and three
        // debounced listeners are attached exactly once. On later calls the content root, already
        // inflated, is only made visible again.
        if (!_profileBinding.isBound()) {
            adapter = SettingsAdapter()
            profileBinding.accountOptionsRv.adapter = adapter
            profileBinding.vhpAccountHeaderInclude.root.clickWithDebounce {
                presenter.onChannelsSettingsClick()
                // The presenter is notified first. ChannelSettingsFragment is then pushed with the
                // router's last click info and animation on; with no router, nothing is pushed.
                router()?.pushFragment(
                    ChannelSettingsFragment.newInstance(router()?.lastClickInfo, true)
                )
            }

            profileBinding.accountLogoutButton.clickWithDebounce {
                showLogoutDialog()
            }
            profileBinding.fasBack.clickWithDebounce {
                router()?.onBackPressed()
            }
        }
        else
            profileBinding.fasContRoot.isVisible = true
        // The !! relies on adapter being assigned in the first branch, on the same call that binds
        // the profile stub.
        adapter!!.setData(options, false)

        if (data != null) {
            // есть профиль, показ данных авторизованного пользователя
            profileBinding.accountLogoutButton.isVisible = true
            profileBinding.vhpAccountHeaderInclude.root.isVisible = true
            profileBinding.vhpAccountHeaderInclude.vhpTitle.text = data.name

            // Official accounts get the verified icon at the end of the title. Other accounts have
            // all compound drawables cleared, so a title that showed an official profile loses the
            // icon.
            if (data.is_official) {
                profileBinding.vhpAccountHeaderInclude.vhpTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_status_verified,
                    0
                )
            } else {
                profileBinding.vhpAccountHeaderInclude.vhpTitle.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
            // The phone takes priority: when phone is null, the subtitle shows data.email instead.
            profileBinding.vhpAccountHeaderInclude.vhpSubtitle.text = phone ?: data.email
            RtPicasso.with(requireContext())
                .load(data.appearance?.avatar_image)
                .noFade()
                .transform(CircleTransform())
                .into(profileBinding.vhpAccountHeaderInclude.vhpAvatar)
        } else {
            // профиль не существует - гость
            profileBinding.accountLogoutButton.isVisible = false
            // A guest keeps the settings list but has the header and logout button hidden.
            profileBinding.vhpAccountHeaderInclude.root.isVisible = false
        }
    }

    override fun showErrorDialog(header: String?, text: String) {
        requireActivity().showSimpleDialog(header, text)
    }

    /**
     * Confirmation dialog where submit calls presenter.logout() and cancel runs an empty callback.
     */
    private fun showLogoutDialog() {
        requireActivity().showStyledDialog(
            getString(R.string.settings_logout_question_title),
            getString(R.string.settings_logout_question_message),
            getString(R.string.settings_logout_question_submit),
            { presenter.logout() },
            getString(R.string.settings_logout_question_cancel),
            {}
        )
    }

    override fun mailTo(email: String) {
        startEmailClient(requireContext(), email)
    }
}
