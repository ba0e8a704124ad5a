/*
 * Seeds the choice screen from Params and forwards a picked position as the result.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class SecondsChoicePresenter(params: SecondsChoiceFragment.Params) : MvpPresenter<SecondsChoiceView>() {

    init {
        viewState.setVariants(params.variants)
        // indexOf returns -1 when selected is not among the variants.
        viewState.setSelectionPosition(params.variants.indexOf(params.selected))
    }

    fun onSelectionChanged(value: Int) {
        viewState.finishWithResult(value)
    }
}
