package ru.renritec.app.ui.fragment.auth.phone

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binds the presenter field of PhoneMainFragment.
 */
class `PhoneMainFragment$$PresentersBinder` : PresenterBinder<PhoneMainFragment>() {

    // Этот класс предназначен для внедрения зависимостей в presenter
    inner class presenterBinder : PresenterField<PhoneMainFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        PhoneMainPresenter::class.java
    ) {
        override fun bind(target: PhoneMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PhoneMainPresenter
        }

        override fun providePresenter(target: PhoneMainFragment): MvpPresenter<*> {
            // Each call creates a new PhoneMainPresenter. Nothing here reuses an existing
            // instance.
            return PhoneMainPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<PhoneMainFragment>> {
        // The capacity is 1 because the fragment has one presenter field.
        val presenterFieldsList = ArrayList<PresenterField<PhoneMainFragment>>(1)
        presenterFieldsList.add(presenterBinder())
        return presenterFieldsList
    }

}
