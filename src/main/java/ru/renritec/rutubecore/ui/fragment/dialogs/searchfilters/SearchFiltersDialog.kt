/*
 * Shows a search filter dialog where the user picks a date option and a duration option from popup
 * lists, then applies or cancels. The presenter is built from the SearchFilters passed in the
 * arguments and holds the current choices. It pushes their labels back through setAddedText and
 * setDurationText. Popup picks go to the presenter. The apply button asks it for a new
 * SearchFilters, passes that to the accept callback and closes the dialog.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.DialogSearchFiltersBinding
import ru.renritec.rutubecore.model.search.filter.SearchFilterDate
import ru.renritec.rutubecore.model.search.filter.SearchFilterDuration
import ru.renritec.rutubecore.model.search.filter.SearchFilters
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialogItem
import ru.renritec.app.ui.popup.showPopupMenu

class SearchFiltersDialog :
    BaseDialog(),
    SearchFiltersDialogView {

    companion object

    // Binds the already inflated view; no extra action when the view is destroyed
    private val binding: DialogSearchFiltersBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> DialogSearchFiltersBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    @InjectPresenter
    internal lateinit var presenter: SearchFiltersDialogPresenter

    /**
     * Receives the compiled filters on apply; while it is null, apply only closes the dialog.
     */
    private var acceptCallback: ((filters: SearchFilters) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_search_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap that reaches the root view closes the dialog without applying changes.
        view.setOnClickListener {
            dismiss()
        }
        binding.dsfApply.setOnClickListener {
            // Filters are compiled at tap time, so the callback gets every change made through the
            // popups.
            acceptCallback?.invoke(presenter.compileFilters())
            dismiss()
        }
        // Lists every SearchFilterDate value in declaration order in a popup anchored to the
        // tapped field; a pick updates the presenter, which then sets the new label.
        binding.dsfAddedValue.setOnClickListener { anchor ->
            showPopupMenu(anchor, ChoiceDialog(SearchFilterDate.values()
                .mapTo(ArrayList()) {
                    ChoiceDialogItem(
                        it.ordinal,
                        getString(it.stringRes),
                        null,
                        { presenter.onAddedChanged(it) }
                    )
                }))
        }
        // Same pattern for durations, with picks routed to onDurationChanged.
        binding.dsfDurationValue.setOnClickListener { anchor ->
            showPopupMenu(anchor, ChoiceDialog(SearchFilterDuration.values()
                .mapTo(ArrayList()) {
                    ChoiceDialogItem(
                        it.ordinal,
                        getString(it.stringRes),
                        null,
                        { presenter.onDurationChanged(it) }
                    )
                }))
        }
        binding.dsfCalcel.setOnClickListener {
            dismiss()
        }
    }

    @ProvidePresenter
    internal fun providePresenter(): SearchFiltersDialogPresenter {
        // The PAYLOAD argument must hold a SearchFilters; if it is absent, the cast fails and
        // presenter creation throws.
        val filters = arguments?.getSerializable("PAYLOAD") as SearchFilters
        return SearchFiltersDialogPresenter(filters)
    }

    override fun setAddedText(@StringRes stringRes: Int) {
        binding.dsfAddedValue.setText(stringRes)
    }

    override fun setDurationText(@StringRes stringRes: Int) {
        binding.dsfDurationValue.setText(stringRes)
    }
}
