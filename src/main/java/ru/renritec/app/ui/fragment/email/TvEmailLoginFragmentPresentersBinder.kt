/*
 * Connects TvEmailLoginFragment to its presenter through Moxy. The single field descriptor names
 * the presenter property, marks it LOCAL with no tag, creates a new TvEmailLoginPresenter when
 * asked and assigns it into the fragment's lateinit field.
 */
package ru.renritec.app.ui.fragment.email

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `TvEmailLoginFragment$$PresentersBinder` : PresenterBinder<TvEmailLoginFragment>() {
    override fun getPresenterFields(): List<PresenterField<TvEmailLoginFragment>> {
        return listOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<TvEmailLoginFragment>("presenter", PresenterType.LOCAL, null,
        TvEmailLoginPresenter::class.java) {
        override fun bind(target: TvEmailLoginFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TvEmailLoginPresenter
        }

        override fun providePresenter(delegated: TvEmailLoginFragment): MvpPresenter<*> {
            return TvEmailLoginPresenter()
        }
    }
}
