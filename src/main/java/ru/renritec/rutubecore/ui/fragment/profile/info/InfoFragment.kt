/*
 * Shows an info screen as a settings-style list of four actions. Three open web pages through the
 * root activity's presenter, and one opens references. The layout is inflated and passed through
 * the base class's transition animation setup. The back button is wired to the router, and the
 * adapter is filled once the view exists. Animation parameters travel in the arguments bundle and
 * are cleared before state is saved.
 */
package ru.renritec.rutubecore.ui.fragment.profile.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.adapter.settings.SettingsAdapter
import ru.renritec.uikit.main.adapters.settings.options.ActionOption

class InfoFragment : BaseFullFragment() {

    companion object {
        /**
         * The single animate flag fills both boolean slots of TransitionAnimationParams, and
         * clickInfo may be null.
         */
        fun newInstance(
            clickInfo: ClickInfo?,
            animate: Boolean
        ): InfoFragment {
            return InfoFragment().apply {
                arguments = bundleOf(
                    "SCREEN_ANIMATION_START_COORDINATES" to
                        TransitionAnimationParams(ScreenAnimType.DEFAULT, animate, animate, clickInfo)
                )
            }
        }
    }

    private val adapter = SettingsAdapter()
    /**
     * Resolved on first use and cached. It is null when the host is not a CoreRootActivity, in
     * which case every option click does nothing.
     */
    private val rootPresenter: RootPresenter? by lazy(LazyThreadSafetyMode.NONE) {
        (activity as? CoreRootActivity)?.presenter
    }

    /**
     * requireView throws if read before the view exists, which is why both lookups are first
     * touched in onViewCreated.
     */
    private val recycler: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.frInfoRecycler) }

    private val backBt: View by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.frBack) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_info, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backBt.setOnClickListener { router()?.onBackPressed() }
        recycler.adapter = adapter
        adapter.setData(options(), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A fragment recreated from saved state then reads null under this key instead of the
        // original animation parameters.
        arguments?.putSerializable("SCREEN_ANIMATION_START_COORDINATES", null)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds a new list on each call. Every option passes -1 as its first argument and runs its
     * action through the nullable presenter.
     */
    private fun options(): List<ActionOption> = listOf(
        ActionOption(-1, R.string.profile_privacy_policy_option_title, {
            rootPresenter?.showBrowser("https://portal.example/info/privacy/")
        }),
        ActionOption(-1, R.string.profile_user_agreement_option_title, {
            rootPresenter?.showBrowser("https://portal.example/info/agreement/")
        }),
        ActionOption(-1, R.string.profile_references_option_title, {
            rootPresenter?.openReferences()
        }),
        ActionOption(-1, R.string.profile_about_option_title, {
            rootPresenter?.showBrowser("https://portal.example/info/about_company/#history")
        })
    )

}
