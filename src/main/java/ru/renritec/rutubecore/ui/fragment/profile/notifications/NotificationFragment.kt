/*
 * Shows the notification settings screen, with a switch for the user's own notification permission
 * and a fallback layout for when push is turned off at system level. Switch changes and the
 * settings button go to the presenter, which answers through the NotificationView callbacks:
 * setting the switch, toggling the loader, showing an error dialog and choosing which layout is
 * shown. The presenter is asked for push availability on every onResume, so coming back from
 * system settings refreshes the layout. The callbacks reach the views through binding, which is
 * tied to the fragment's view.
 */
package ru.renritec.rutubecore.ui.fragment.profile.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentProfileNotificationsBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.profile.showSimpleDialog

class NotificationFragment : BaseFullFragment(), NotificationView {

    companion object {
        /**
         * The same animate flag is passed to both boolean parameters, and clickInfo may be null.
         * The params are stored under the SCREEN_ANIMATION_START_COORDINATES key with the
         * AUTH_SCREEN type.
         */
        fun newInstance(clickInfo: ClickInfo?, animate: Boolean): NotificationFragment {
            val fragment = NotificationFragment()
            fragment.arguments = bundleOf(
                "SCREEN_ANIMATION_START_COORDINATES" to
                        TransitionAnimationParams(
                            ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo
                        )
            )
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: NotificationPresenter

    private val binding: FragmentProfileNotificationsBinding by viewBinding(FragmentProfileNotificationsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_profile_notifications,
            container,
            false
        )
        // The inflated layout is not returned directly: the result of setupTransitionAnimation is
        // returned instead.
        return setupTransitionAnimation(view)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, including the return from the app settings screen opened
        // below.
        presenter.updatePushAvailable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host activity is not a CoreRootActivity, router() is null and the click does
        // nothing.
        binding.fpceBack.clickWithDebounce {
            router()?.onBackPressed()
        }
        // A CompoundButton also calls this listener when isChecked is set in code, so
        // setUserNotificationPermission passes the value to the presenter as well.
        binding.userPermissionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.updateUserPermissionStatus(isChecked)
        }

    }

    private fun router() = (activity as? CoreRootActivity)?.router

    override fun setUserNotificationPermission(isAllowed: Boolean) {
        binding.userPermissionSwitch.isChecked = isAllowed
    }

    override fun showErrorDialog(header: String?, text: String) {
        requireActivity().showSimpleDialog(header = header, text = text)
    }

    override fun showLoader(isVisible: Boolean) {
        binding.progressBg.isVisible = isVisible
        binding.progressBar.isVisible = isVisible
    }

    override fun updatePushAvailableSwitch(isPushAvailableInSystem: Boolean) {
        // Exactly one of the two layouts is visible: the disabled layout when push is off, the
        // user switch layout when it is on.
        binding.permissionDisabledLayout.root.isVisible = isPushAvailableInSystem.not()
        binding.permissionUserLayout.isVisible = isPushAvailableInSystem
        initActivatePermissionListener(isPushAvailableInSystem)
    }

    private fun initActivatePermissionListener(isPushAvailableInSystem: Boolean) {
        // When push is available no listener is set here, and the button's layout is hidden.
        if (!isPushAvailableInSystem) {
            binding.permissionDisabledLayout.buttonActivatePermission.setOnClickListener {
                presenter.openAppSettingsScreen()
            }
            // The close control of the disabled layout is hidden each time push turns out to be
            // off.
            binding.permissionDisabledLayout.disabledLayoutClose.isVisible = false
        }
    }
}
