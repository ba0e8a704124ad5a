/*
 * Rows, the seconds picker and saving form one loop between this fragment and its presenter. The
 * presenter pushes options through setData, and each DataOption becomes a clickable row in the
 * options flow that the Compose content receives. A row click runs that option's own onClick; when
 * the presenter then calls openSecondsChoice, a selector bottom sheet opens in the child fragment
 * manager. The listener registered in onCreate on that same manager returns the picked seconds to
 * the presenter. Save calls saveSelections first and only then navigates back.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatFragment
import ru.renritec.rutubecore.ui.fragment.profile.model.DataOption
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions
import ru.renritec.rutubecore.ui.fragment.profile.seconsdselector.SecondsSelectorBottomFragment
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * Hosts RewindSettingsContent in a ComposeView over the Moxy RewindSettingsPresenter (the generation whose view,
 * view state and seconds selector are built): a row opens the seconds selector, Save writes both steps and goes back.
 */
internal class RewindSettingsFragment : RtMvpAppCompatFragment(), RewindSettingsView {

    /**
     * Created by Moxy; it is usable from onCreate onward, after the super call.
     */
    @InjectPresenter
    internal lateinit var presenter: RewindSettingsPresenter

    /** The presenter's rows (forward and rewind steps) as the uikit settings list draws them. */
    internal val options = MutableStateFlow(persistentListOf<SettingsOptionsItem>().toImmutableList())

    /**
     * The result listener is registered here, before any selector can be shown, so no picked value
     * is missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host activity is not a CoreRootActivity, null is passed as the root presenter.
        presenter.setRootPresenter((activity as? CoreRootActivity)?.presenter)
        // The selector hands the picked seconds back through this fragment's child manager.
        childFragmentManager.setFragmentResultListener(SecondsSelectorBottomFragment.REQUEST_KEY, this) { _, result ->
            presenter.onSecondsSelected(result.getInt(SecondsSelectorBottomFragment.REQUEST_BUNDLE_KEY))
        }
    }

    /**
     * The UI is a ComposeView built in code rather than inflated from a layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            RenritecThemeDayNight {
                // Save runs saveSelections before close, so selections are written before the
                // screen leaves.
                RewindSettingsContent(options, onBack = ::close, onSave = { presenter.saveSelections(); close() })
            }
        }
    }

    /**
     * Goes through the activity's back dispatcher, so registered back callbacks run before the
     * default back handling.
     */
    private fun close() = requireActivity().onBackPressedDispatcher.onBackPressed()

    override fun setData(options: List<SettingsOptions>) {
        // Only DataOption entries become rows; other SettingsOptions are dropped. Each row shows
        // its resolved title and its data text aligned to the end.
        this.options.value = options.filterIsInstance<DataOption>().map {
            SettingsOptionsItem.ClickableItem(
                components = persistentListOf(
                    SettingsOptionsComponent.Text(getString(it.titleRes)),
                    SettingsOptionsComponent.Text(it.data, isEndAlign = true),
                ),
                onClick = it.onClick,
            )
        }.toImmutableList()
    }

    /**
     * A new selector is created on every call and shown in childFragmentManager, the same manager
     * that carries the result listener from onCreate.
     */
    override fun openSecondsChoice(currentSeconds: Int, variants: List<Int>) {
        SecondsSelectorBottomFragment().apply {
            // The current value and the allowed variants go into the arguments bundle under the
            // "PAYLOAD" key.
            arguments = bundleOf("PAYLOAD" to SecondsSelectorBottomFragment.Params(currentSeconds, variants))
        }.show(childFragmentManager, null)
    }
}
