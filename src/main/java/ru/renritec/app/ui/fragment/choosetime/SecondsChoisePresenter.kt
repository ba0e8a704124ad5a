/*
 * Pushes the variant list and the index of the preselected value to the view state at creation,
 * then passes a chosen value back as the result.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class SecondsChoisePresenter(params: SecondsChoiceFragment.Params) : MvpPresenter<SecondsChoiseView>() {

    init {
        viewState.run {
            setVariants(params.variants)
            // indexOf gives -1 when the selected value is not among the variants.
            setSelectionPosition(params.variants.indexOf(params.selected))
        }
    }

    fun onSelectionChanged(value: Int) {
        viewState.finishWithResult(value)
    }
}
