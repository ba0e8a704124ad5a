/*
 * Tells the MVP library that BrowserFragment has one presenter field and how to fill it. The local
 * field named presenter is created by the fragment's providePresenter and assigned back by bind.
 */
package ru.renritec.rutubecore.ui.fragment.web

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `BrowserFragment$$PresentersBinder` : PresenterBinder<BrowserFragment>() {

    override fun getPresenterFields(): List<PresenterField<BrowserFragment>> {
        val list: MutableList<PresenterField<BrowserFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * The type is LOCAL and the tag argument is null, so the presenter belongs to this fragment
     * instance.
     */
    inner class presenterBinder : PresenterField<BrowserFragment>("presenter", PresenterType.LOCAL, null, BrowserFragmentPresenter::class.java) {

        override fun bind(fragment: BrowserFragment, presenter: MvpPresenter<*>?) {
            // This cast expects the BrowserFragmentPresenter that providePresenter created; a
            // presenter of any other type throws here.
            fragment.presenter = presenter as BrowserFragmentPresenter
        }

        override fun providePresenter(fragment: BrowserFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
