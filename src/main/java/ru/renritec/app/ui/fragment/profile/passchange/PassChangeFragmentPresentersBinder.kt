/*
 * Tells the MVP library about the fragment's single presenter field, named "presenter", which is
 * local and has no tag. providePresenter creates a new PassChangePresenter each time, and bind
 * casts the presenter it is given and assigns it to the fragment's field.
 */
package ru.renritec.app.ui.fragment.profile.passchange

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class PassChangeFragmentPresentersBinder : PresenterBinder<PassChangeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PassChangeFragment>> {
        return arrayListOf(PresenterBinderField())
    }

    inner class PresenterBinderField :
        PresenterField<PassChangeFragment>("presenter", PresenterType.LOCAL, null, PassChangePresenter::class.java) {
        override fun bind(fragment: PassChangeFragment, presenter: MvpPresenter<*>?) {
            fragment.presenter = presenter as PassChangePresenter
        }

        override fun providePresenter(fragment: PassChangeFragment): MvpPresenter<*> {
            return PassChangePresenter()
        }
    }
}
