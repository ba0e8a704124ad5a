/*
 * Connects TvSearchFragment to the MVP library: getPresenterFields returns one PresenterField for
 * the field named presenter, of LOCAL type with no tag. providePresenter builds a new
 * TvSearchPresenter, and bind casts the supplied presenter and assigns it to the fragment's
 * lateinit field.
 */
package ru.renritec.app.ui.fragment.search.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `TvSearchFragment$$PresentersBinder` : PresenterBinder<TvSearchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<TvSearchFragment>> {
        return ArrayList<PresenterField<TvSearchFragment>>(1).apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder :
        PresenterField<TvSearchFragment>("presenter", PresenterType.LOCAL, null, TvSearchPresenter::class.java) {
        override fun bind(target: TvSearchFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if another presenter type is supplied.
            target.presenter = presenter as TvSearchPresenter
        }

        override fun providePresenter(delegateProvider: TvSearchFragment): MvpPresenter<*> {
            return TvSearchPresenter()
        }
    }
}
