package ru.renritec.app.ui.fragment.showcase

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * What moxy-compiler writes for ShowcaseFragment (no processor runs here): its one presenter field, "presenter",
 * made by the fragment's lazy dependency (from its arguments) and kept by Moxy for the screen.
 */
class `ShowcaseFragment$$PresentersBinder` : PresenterBinder<ShowcaseFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ShowcaseFragment>> =
        arrayListOf(presenterBinder())

    inner class presenterBinder :
        PresenterField<ShowcaseFragment>("presenter", PresenterType.LOCAL, null, ShowcasePresenter::class.java) {

        override fun bind(target: ShowcaseFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShowcasePresenter
        }

        override fun providePresenter(delegated: ShowcaseFragment): MvpPresenter<*> =
            delegated.lazyDependency.value as ShowcasePresenter
    }
}
