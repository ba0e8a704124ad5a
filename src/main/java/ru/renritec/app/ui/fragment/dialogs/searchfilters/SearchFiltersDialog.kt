/*
 * A dialog for editing search filters: an added-period choice, a duration choice, a live-only
 * toggle and an HD-only toggle. The starting SearchFilters travel in the arguments bundle under
 * "PAYLOAD", and providePresenter builds the presenter from them. Button clicks go to the
 * presenter, which changes its own fields and calls back the SearchFiltersView setters below to
 * refresh the button text and selected states. Apply hands the compiled filters to acceptCallback
 * and then dismisses; cancel or a tap on the root view only dismisses.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.view.ContextThemeWrapper
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.app.R
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialogItem
import ru.renritec.app.ui.popup.showPopupMenu

class SearchFiltersDialog : BaseDialog(), SearchFiltersView {

    @InjectPresenter
    internal lateinit var presenter: SearchFiltersPresenter

    @ProvidePresenter
    internal fun providePresenter(): SearchFiltersPresenter = SearchFiltersPresenter(arguments?.getSerializable("PAYLOAD") as SearchFilters)

    /**
     * Only the apply button invokes this. When it is null, apply simply closes the dialog.
     */
    var acceptCallback: ((SearchFilters) -> Unit)? = null

    companion object {
        /**
         * Fills the arguments before the fragment is shown, so providePresenter can read
         * "PAYLOAD". clickInfo may be null and is passed unchanged into the animation params.
         */
        fun createWithParams(clickInfo: ClickInfo?, filters: SearchFilters): SearchFiltersDialog {

            val dialog = SearchFiltersDialog()
            val bundle = Bundle()
            bundle.putSerializable("PAYLOAD", filters)
            bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, true, true, clickInfo))
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_search_filters, container, false)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // In dark design the inflater is cloned over a ListTheme wrapper, so the layout inflates
        // with that style. Otherwise the default inflater is used.
        return if (isBlackDesign()) {
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.ListTheme)) //Если включен тёмный дизайн
        } else {
            inflater
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fires only for clicks on the root view itself, not on child buttons that handle
        // their own clicks. It closes the dialog without applying.
        view.setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.dsf_apply).setOnClickListener {
            // The filters are compiled before dismiss, so the callback receives the presenter's
            // current choices.
            acceptCallback?.invoke(presenter.compileFilters())
            dismiss()
        }

        view.findViewById<Button>(R.id.dsf_addedValue).setOnClickListener { v ->

            val chioceDialog = ChoiceDialog(SearchFilterAdded.values().map {
                ChoiceDialogItem(
                    it.ordinal,
                    getString(it.stringRes),
                    null,
                    clickHandler = {
                        presenter.onAddedChanged(it)
                    }
                )

            })

            // The popup is anchored to the tapped button v.
            showPopupMenu(v, chioceDialog)
        }

        view.findViewById<Button>(R.id.dsf_durationValue).setOnClickListener { v ->

            val chioceDialog = ChoiceDialog(SearchFilterDuration.values().map {

                // This mirrors the added-period menu, with one item per SearchFilterDuration
                // routed to presenter.onDurationChanged.
                ChoiceDialogItem(
                    it.ordinal,
                    getString(it.stringRes),
                    null,
                    clickHandler = {
                        presenter.onDurationChanged(it)
                    }
                )

            })

            showPopupMenu(v, chioceDialog)
        }

        view.findViewById<Button>(R.id.dsf_live).setOnClickListener {
            // The presenter flips its flag and sends the new value back to setOnlyLive, which
            // updates the button's selected state.
            presenter.onLiveClick()
        }

        view.findViewById<Button>(R.id.dsf_hd).setOnClickListener {
            presenter.onHdClick()
        }

        view.findViewById<Button>(R.id.dsf_calcel).setOnClickListener {
            // Cancel closes the dialog without calling acceptCallback, so any edits are dropped.
            dismiss()
        }
    }

    override fun setAddedText(stringRes: Int) {
        // The presenter's view state calls these setters. view!! throws if the fragment has no
        // view at that moment.
        view!!.findViewById<Button>(R.id.dsf_addedValue).setText(stringRes)
    }

    override fun setDurationText(stringRes: Int) {
        view!!.findViewById<Button>(R.id.dsf_durationValue).setText(stringRes)
    }

    override fun setOnlyLive(onlyLive: Boolean) {
        // The toggle is shown through the button's selected state rather than its text.
        view!!.findViewById<Button>(R.id.dsf_live).isSelected = onlyLive
    }

    override fun setOnlyHd(onlyHd: Boolean) {
        view!!.findViewById<Button>(R.id.dsf_hd).isSelected = onlyHd
    }
}
