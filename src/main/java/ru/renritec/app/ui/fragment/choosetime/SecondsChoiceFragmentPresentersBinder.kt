/*
 * Connects SecondsChoiceFragment's presenter field to Moxy. It reports one LOCAL presenter field
 * with no tag, creates the presenter through the fragment's providePresenter and assigns that
 * instance to the fragment's field.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class SecondsChoiceFragmentPresentersBinder : PresenterBinder<SecondsChoiceFragment>() {

    override fun getPresenterFields(): List<PresenterField<SecondsChoiceFragment>> {
        val presenters = ArrayList<PresenterField<SecondsChoiceFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<SecondsChoiceFragment>("presenter", PresenterType.LOCAL, null, SecondsChoicePresenter::class.java) {
        override fun bind(target: SecondsChoiceFragment, presenter: MvpPresenter<*>) {
            // This must run before the fragment uses presenter, because the field is lateinit.
            target.presenter = presenter as SecondsChoicePresenter
        }

        override fun providePresenter(delegated: SecondsChoiceFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
