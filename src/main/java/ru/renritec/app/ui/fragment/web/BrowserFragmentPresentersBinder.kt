package ru.renritec.app.ui.fragment.web

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class BrowserFragmentPresentersBinder : PresenterBinder<BrowserFragment>() {

    /**
     * The field name "presenter" and the null tag identify which presenter instance is bound to
     * this field.
     */
    inner class presenterBinder : PresenterField<BrowserFragment>(
        "presenter",
        PresenterType.LOCAL, null, // tag
        BrowserFragmentPresenter::class.java
    ) {
        override fun bind(fragment: BrowserFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as BrowserFragmentPresenter
        }

        override fun providePresenter(fragment: BrowserFragment) =
            fragment.providePresenter()
    }
    /**
     * Creates PresenterField objects for each @InjectPresenter annotated nested field and returns
     * them as list.
     */
    override fun getPresenterFields(): List<PresenterField<BrowserFragment>> {
        // Capacity 1 because the fragment has exactly one @InjectPresenter field.
        val presenterFields = ArrayList<PresenterField<BrowserFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}
