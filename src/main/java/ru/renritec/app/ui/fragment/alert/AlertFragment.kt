/*
 * Builds a TV alert screen whose image, title, subtitle and up to two buttons are chosen from an
 * alert type stored as an ordinal in the fragment arguments. onViewCreated reads that type, fills
 * the views from ordinal-keyed resource tables, wires the buttons to onPrimaryClick and
 * onSecondaryClick, and registers a back-press callback for all but the five empty-content types.
 * The click handlers first report a per-type result through the view model under the FROM_SCREEN
 * key, then invoke one of six AlertAction objects indexed 0 to 5. A HistoryCleared side effect
 * from the view model is passed on as a fragment result on the activity's fragment manager.
 * createInstance writes the argument keys that onViewCreated, exitFullscreen and
 * isSpecialAlertType read back.
 */
package ru.renritec.app.ui.fragment.alert

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentAlertBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment

import unnamed.AlertAction
import unnamed.AlertBackPressedCallback
import unnamed.dpToPx
import ru.renritec.core.delegate.viewbinding.viewBinding

class AlertFragment() : TvBaseFragment(R.layout.fragment_alert) {
    /**
     * Stays null until onViewCreated has decoded a valid type from the arguments.
     */
    var alertType: AlertType? = null
    val binding by viewBinding(FragmentAlertBinding::bind)
    val viewModel: AlertViewModel by viewModel()

    /**
     * Each of the six actions is built with this fragment and a fixed index from 0 to 5, and the
     * click handlers call them like functions.
     */
    val primaryAction = AlertAction(this, 0)

    val secondaryAction = AlertAction(this, 1)

    val tertiaryAction = AlertAction(this, 2)

    val quaternaryAction = AlertAction(this, 3)

    val quinaryAction = AlertAction(this, 4)

    val senaryAction = AlertAction(this, 5)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so type is null only when the arguments
        // themselves are null, and a missing key is read as ordinal 0.
        val type = arguments?.getInt("ALERT_TYPE")
        if (type == null) return
        // An index outside AlertType.entries returns before any view or callback is set up, so the
        // layout's default content stays.
        val alertType = AlertType.entries.getOrNull(type) ?: return
        this.alertType = alertType

        // Collected only while STARTED, so results are not sent while the fragment is stopped.
        // A cleared history is the view model's HistoryCleared side effect.
        viewModel.getSideEffectFlow()
            .filterIsInstance<SideEffects.HistoryCleared>()
            .map { true }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { isCleared -> sendSearchHistoryClearedResult(isCleared) }
            .launchIn(lifecycleScope)

        // Ordinals 0, 1, 3, 4, 8, 9, 10, 11, 12, 15 and 17 get an icon; for the rest the image is
        // hidden just below.
        val iconResId = getIconResource(alertType)

        // These four types get a fixed 230 by 140 dp image, converted to pixels; every other type
        // keeps the layout's own size.
        if (
            alertType == AlertType.UNEXPECTED_LOGOUT ||
            alertType == AlertType.GENERAL_ERROR ||
            alertType == AlertType.GENERAL_ERROR_WITH_BACK_NAVIGATION_SUPPORT ||
            alertType == AlertType.PAID_SUBSCRIPTIONS_ERROR
        ) {
            with(binding.alertImg) {
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    width = 230f.dpToPx().toInt()
                    height = 140f.dpToPx().toInt()
                }
            }
        }

        binding.alertImg.isVisible = iconResId != null
        iconResId?.let { binding.alertImg.setImageResource(it) }

        // Resource tables below are keyed by the alert type's ordinal
        val titleResId = when (alertType.ordinal) {
            0, 1, 3, 4, 12 -> 2131952522
            2 -> 2131952408
            5 -> 2131952097
            6 -> 2131952093
            7 -> 2131952096
            8 -> 2131952866
            9, 10, 15, 17 -> 2131953373
            11 -> 2131953494
            13 -> 2131952033
            16 -> 2131953330
            else -> null
        }
        // This string is either the whole title, for CANCEL_SUBSCRIPTION, or the format argument
        // of the title resource.
        val args = arguments?.getString("STRING_ARGS")
        if (alertType == AlertType.CANCEL_SUBSCRIPTION) {
            binding.alertTitle.text = args
        } else if (titleResId != null) {
            binding.alertTitle.text = getString(titleResId, args)
        }
        // The title is always made visible; for ordinals with no entry, such as 14, it keeps
        // whatever text the layout gives it.
        binding.alertTitle.setTextColor(requireContext().getColor(R.color.alert_title_text_color))
        binding.alertTitle.isVisible = true

        // Ordinals 5, 6, 14 and 16 have no message, and ordinal 2 has one only when the user is
        // logged in; ordinal 7 picks between two messages by login state.
        val messageResId = when (alertType.ordinal) {
            0 -> 2131953448
            1 -> 2131952411
            2 -> if (viewModel.authorizationManager.isLoggedIn()) 2131952407 else null
            3 -> 2131953594
            4 -> 2131952519
            7 -> if (viewModel.authorizationManager.isLoggedIn()) 2131952095 else 2131952094
            8 -> 2131952865
            9, 10, 15, 17 -> 2131951701
            11 -> 2131953493
            12 -> 2131953081
            13 -> 2131952032
            else -> null
        }
        // With no message the subtitle is left as the layout defines it; when shown, it uses the
        // body style next to an icon and the large style without one.
        if (messageResId != null) {
            binding.alertSubtitle.setText(messageResId)
            if (iconResId != null) binding.alertSubtitle.setTextAppearance(R.style.NewTheme_TextBody)
            else binding.alertSubtitle.setTextAppearance(R.style.NewTheme_TextLarge)
            binding.alertSubtitle.setTextColor(requireContext().getColor(R.color.text_primary_color))
            binding.alertSubtitle.isVisible = true
        }

        with(binding.firstBtn) {
            // Ordinals 0 to 17 each have a label, so any other ordinal throws here.
            setText(
                when (alertType.ordinal) {
                    0, 1, 3, 4, 9, 11, 12 -> 2131953481
                    2, 5, 16 -> 2131952858
                    6 -> 2131953388
                    7 -> 2131951771
                    8 -> 2131953490
                    10, 14, 15, 17 -> 2131951724
                    13 -> 2131952504
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            setOnClickListener { onPrimaryClick(alertType) }
        }

        // Only ordinals 2, 5, 6, 7, 13 and 16 get a second button; for example, ordinal 14 gets
        // one button and no subtitle.
        val secondaryLabelId = when (alertType.ordinal) {
            2, 16 -> 2131951887
            5 -> 2131953602
            6 -> 2131953179
            7, 13 -> 2131952030
            else -> null
        }
        with(binding.secondBtn) {
            isGone = secondaryLabelId == null
            if (secondaryLabelId != null) {
                setText(secondaryLabelId)
                setOnClickListener { onSecondaryClick(alertType) }
                // For NO_INTERNET focus starts on the second button rather than the first.
                when (alertType) {
                    AlertType.NO_INTERNET -> requestFocus()
                    else -> Unit
                }
            }
        }

        // This is the same set of types for which isSpecialAlertType returns true.
        val isEmptyContentAlert = alertType in setOf(
            AlertType.HISTORY_EMPTY,
            AlertType.PLAYLISTS_EMPTY,
            AlertType.LIKED_VIDEOS_EMPTY,
            AlertType.WATCH_LATER_EMPTY,
            AlertType.SUBSCRIPTIONS_EMPTY,
        )
        if (!isEmptyContentAlert) {
            // Because it is registered with viewLifecycleOwner, the dispatcher drops the callback
            // when this view is destroyed, so a recreated view does not stack callbacks.
            AlertBackPressedCallback(this, alertType)
                .let { w -> requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, w) }
        }
    }

    // moved from unnamed/AlertClickListener.java (left out): the primary button's action. Every
    // type is handled; the per-type result is reported before the button's own action runs.
    private fun onPrimaryClick(alertType: AlertType) {
        // The view model calls below run only when FROM_SCREEN was given; the closing action runs
        // either way.
        val requestKey = arguments?.getString("FROM_SCREEN")
        when (alertType.ordinal) {
            0, 1, 3, 4, 9, 11 -> primaryAction()
            2, 6, 8, 10, 14, 17 -> secondaryAction()
            5 -> {
                // The primary button passes false where the secondary button passes true for the
                // same type, for example ordinal 5 gives unsubscribeAction(false, key) here and
                // unsubscribeAction(true, key) there.
                if (requestKey != null) viewModel.unsubscribeAction(false, requestKey)
                secondaryAction()
            }
            7 -> {
                if (requestKey != null) viewModel.removeFavoritePlaylistAction(false, requestKey)
                secondaryAction()
            }
            // The analytics event is tracked before primaryAction.
            12 -> {
                viewModel.sendToMainTabFromEmptyPlaylistsEvent()
                primaryAction()
            }
            13 -> {
                if (requestKey != null) viewModel.deleteCardAction(false, requestKey)
                secondaryAction()
            }
            // The profile tab is opened before the alert closes.
            15 -> {
                viewModel.openProfile()
                secondaryAction()
            }
            // Ordinal 16 reports nothing and maps its two buttons to actions 4 and 3.
            16 -> quinaryAction()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // moved from unnamed/AlertClickListener.java (left out): the secondary button's action. Types
    // without a secondary button do nothing.
    private fun onSecondaryClick(alertType: AlertType) {
        val requestKey = arguments?.getString("FROM_SCREEN")
        when (alertType.ordinal) {
            2 -> tertiaryAction()
            5 -> {
                if (requestKey != null) viewModel.unsubscribeAction(true, requestKey)
                secondaryAction()
            }
            6 -> senaryAction()
            7 -> {
                if (requestKey != null) viewModel.removeFavoritePlaylistAction(true, requestKey)
                secondaryAction()
            }
            13 -> {
                if (requestKey != null) viewModel.deleteCardAction(true, requestKey)
                secondaryAction()
            }
            16 -> quaternaryAction()
            else -> Unit
        }
    }

    override fun isInterceptNavBack(): Boolean {
        // This is false when the arguments are null or do not hold the key.
        return arguments?.getBoolean("IS_INTERCEPT_NAVBACK") ?: false
    }

    fun exitFullscreen() {
        // The back stack is popped fully before the home transaction is built, so the new home
        // screen ends up as the only content.
        if (arguments?.getBoolean("IS_FULLSCREEN") == true) {
            mainNavigator?.let { mainNavigator ->
                mainNavigator.fragmentManager?.let { fragmentManager ->
                    fragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                    )
                    val transaction = fragmentManager.beginTransaction()
                    mainNavigator.addHomeTransaction(
                        transaction,
                        fragmentManager,
                    )
                    transaction.commit()
                }
            }
        }
    }

    fun isSpecialAlertType(): Boolean {
        // This takes the same five types as the set in onViewCreated; null arguments give false.
        val alertType = arguments?.getInt("ALERT_TYPE")?.let { AlertType.values()[it] }
        return when (alertType) {
            AlertType.HISTORY_EMPTY -> true
            AlertType.PLAYLISTS_EMPTY -> true
            AlertType.LIKED_VIDEOS_EMPTY -> true
            AlertType.WATCH_LATER_EMPTY -> true
            AlertType.SUBSCRIPTIONS_EMPTY -> true
            else -> false
        }
    }

    fun sendSearchHistoryClearedResult(isCleared: Boolean) {
        // The result goes to the activity's fragment manager, so only listeners registered there
        // under this request key receive it; the flow always sends true.
        requireActivity().supportFragmentManager.setFragmentResult(
            "SEARCH_HISTORY_CLEARED_REQUEST_KEY",
            bundleOf("SEARCH_HISTORY_CLEARED_RESULT_KEY" to isCleared),
        )
    }

    companion object {
        /** The screen reads the type by its index; actions report to FROM_SCREEN's listener. */
        fun createInstance(
            alertType: AlertType,
            stringArg: String?,
            fromScreen: String?,
            isFullscreen: Boolean = false,
            isNeedForceUpdateTab: Boolean = false,
            isSwitchTab: Boolean = false,
        ) = AlertFragment().apply {
            // These are the keys read by onViewCreated, the click handlers, exitFullscreen and
            // isSpecialAlertType; the type is stored as its ordinal, so reordering AlertType
            // changes which tables apply.
            arguments = bundleOf(
                "ALERT_TYPE" to alertType.ordinal,
                "STRING_ARGS" to stringArg,
                "FROM_SCREEN" to fromScreen,
                "IS_FULLSCREEN" to isFullscreen,
            )
        }

        fun getIconResource(type: AlertType): Int? {
            // For example, ordinal 8 has its own icon, while ordinal 2 returns null and its image
            // is hidden.
            return when (type.ordinal) {
                0, 1, 3, 4, 12 -> 2131231844
                8 -> 2131231843
                9, 10, 11, 15, 17 -> 2131231842
                else -> null
            }
        }
    }
}
