/*
 * Runs the search filter screen. It reads the current filters from its arguments to build the view
 * model, shows the view model's settings items in a recycler view, and passes back and apply taps
 * to the view model. The list is redrawn each time the view model's state flow emits while the
 * fragment is at least started.
 */
package ru.renritec.app.ui.fragment.search.filter

import ru.renritec.core.utils.clickWithDebounce
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentSearchFilterBinding
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge
import searchfilters.SearchFilterArgs
import searchfilters.SearchFilters
import settingsadapter.SettingsAdapter
import settingsitems.SettingsItem

class SearchFilterFragment : Fragment(R.layout.fragment_search_filter) {

    /**
     * The view model gets the filters that getParams reads from arguments, so the arguments must
     * be set, as newInstance does, before the view model is first used.
     */
    private val viewModel by viewModel<SearchFilterViewModel> { parametersOf(getParams()) }
    private val binding by viewBinding(FragmentSearchFilterBinding::bind)
    private val settingsAdapter by lazy { SettingsAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleEdgeToEdge()

        with(binding) {
            fsfRecyclerView.adapter = settingsAdapter

            with(fsfBack) {
                // The tap goes to the view model, which closes the screen and reports that apply
                // was not pressed.
                this.clickWithDebounce(600L) {
                    viewModel.onBackButtonClick()
                }
            }

            with(fsfApplyButton) {
                setButtonStyle(AppButtonStyle.SECONDARY)
                setButtonSize(AppButtonSize.S)
                setButtonText(context.getString(R.string.apply))
                this.clickWithDebounce(600L) {
                    viewModel.onApplyFiltersClick()
                }
            }
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // flowWithLifecycle pauses it below STARTED, and the state flow replays its latest list
        // when collection resumes.
        viewModel.viewStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(::setData)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setData(list: List<SettingsItem>) {
        settingsAdapter.setData(list, false)
    }

    private fun handleEdgeToEdge() {
        binding.fsfToolbar.updatePaddingsEdgeToEdge(InsetSide.TOP)
        binding.fsfRecyclerView.updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
    }

    /**
     * Reads back what newInstance stored under PAYLOAD. On older APIs the untyped call plus the
     * type check give null, not a ClassCastException, when the value is absent or of another type.
     */
    private fun getParams(): SearchFilters? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getSerializable("PAYLOAD", SearchFilters::class.java)
    } else {
        arguments
            ?.getSerializable("PAYLOAD")
            ?.takeIf { it is SearchFilters }
            ?.let { it as SearchFilters }
    }

    companion object {

        fun newInstance(args: SearchFilterArgs): SearchFilterFragment =
            SearchFilterFragment().apply {
                // Only the filters from the args are stored, under the same key that getParams
                // reads.
                arguments = bundleOf("PAYLOAD" to args.filters)
            }
    }
}
