/*
 * Pushes the description text and the parent's isBlack flag to the view state once, from the
 * constructor; both are queued for views attaching later.
 */
package ru.renritec.app.ui.fragment.description

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.ui.fragment.base.IFeedFragmentParentPresenter

@InjectViewState
class DescriptionPresenter(param: Param, parentPresenter: IFeedFragmentParentPresenter) : MvpPresenter<DescriptionView>() {

    init {
        viewState.showDescription(param.description)
        viewState.setIsMarketDesign(parentPresenter.isBlack())
    }
}
