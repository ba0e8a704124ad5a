/*
 * Links PassMediaWebViewFragment to its presenter for the Moxy library through one local presenter
 * field named "presenter". providePresenter creates a new PassMediaWebViewPresenter, and bind
 * stores it into the fragment's lateinit field. That field is internal, so bind can assign it from
 * this package.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `PassMediaWebViewFragment$$PresentersBinder` : PresenterBinder<PassMediaWebViewFragment>() {
    open inner class presenterBinder : PresenterField<PassMediaWebViewFragment>("presenter", PresenterType.LOCAL, null, PassMediaWebViewPresenter::class.java) {
        override fun bind(target: PassMediaWebViewFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as PassMediaWebViewPresenter
        }

        override fun providePresenter(delegated: PassMediaWebViewFragment): MvpPresenter<*> {
            return PassMediaWebViewPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<PassMediaWebViewFragment>> {
        return listOf(
            presenterBinder() as PresenterField<PassMediaWebViewFragment>
        )
    }
}
