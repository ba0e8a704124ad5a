/*
 * A fragment shows the filter items pushed by its injected presenter in a list. On apply, it posts
 * the presenter's current filter as a fragment result and pops itself. The back button only
 * navigates back and posts nothing. The result goes through the activity's fragment manager, so a
 * listener must be registered on that same manager.
 */
package ru.renritec.rutubecore.ui.fragment.searchFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.arellomobile.mvp.presenter.InjectPresenter
import options.FilterListItem
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentSearchFilterBinding
import ru.renritec.app.ui.fragment.search.filter.SearchFilterPresenter
import ru.renritec.app.ui.fragment.search.filter.SearchFilterView
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.core.utils.onClickDebounce
import ru.renritec.rutubecore.ui.adapter.settings.SettingsAdapter
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment

class SearchFilterFragment : BaseFragment(), SearchFilterView {

    /**
     * Set by the presenter binder's bind(); reading it before binding throws.
     */
    @InjectPresenter
    lateinit var presenter: SearchFilterPresenter

    private val binding by viewBindingFragment(FragmentSearchFilterBinding::bind)
    private val settingsAdapter: SettingsAdapter by lazy { SettingsAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding delegate wraps the view returned here, so the binding can be used only from
        // onViewCreated onward.
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_search_filter, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fsfRv.adapter = settingsAdapter

        binding.fsfBack.onClickDebounce { router()?.onBackPressed() }
        binding.fsfApplyButton.onClickDebounce {
            // The result is posted before popping so that the listener receives it while this
            // screen is still being closed.
            activity?.supportFragmentManager?.setFragmentResult(
                "SEARCH_FILTER_RESULTS",
                bundleOf(
                    "SEARCH_FILTER_RESULTS_KEY" to presenter.getFilter()
                )
            )
            router()?.popFragment(null, true)
        }

    }

    override fun setData(options: List<FilterListItem>) {
        settingsAdapter.setData(options, false)
    }

    companion object {
    }

}
