package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `TvProfileFragment$$PresentersBinder` : PresenterBinder<TvProfileFragment>() {
    inner class presenterBinder : PresenterField<TvProfileFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            TvProfilePresenter::class.java
    ) {
        override fun bind(target: TvProfileFragment, presenter: MvpPresenter<*>) {
            // This cast always holds, because providePresenter below only creates a
            // TvProfilePresenter.
            target.presenter = presenter as TvProfilePresenter
        }

        override fun providePresenter(delegateTarget: TvProfileFragment): MvpPresenter<*> {
            return TvProfilePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<TvProfileFragment>> {
        // The capacity is 1 because there is one presenter field.
        val presenters = ArrayList<PresenterField<TvProfileFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
