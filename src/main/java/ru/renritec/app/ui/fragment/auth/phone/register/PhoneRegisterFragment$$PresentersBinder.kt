/*
 * Links the register fragment's presenter field to the Moxy presenter machinery. It declares one
 * LOCAL field named "presenter" with no tag. The presenter comes from the fragment's
 * providePresenter method, and bind then casts it back and stores it in target.presenter.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PhoneRegisterFragment$$PresentersBinder` : PresenterBinder<PhoneRegisterFragment>() {
    override fun getPresenterFields(): kotlin.collections.List<PresenterField<PhoneRegisterFragment>> = kotlin.collections.ArrayList<PresenterField<PhoneRegisterFragment>>(1).apply {
        add(presenterBinder())
    }
    inner class presenterBinder : PresenterField<PhoneRegisterFragment>("presenter", PresenterType.LOCAL, null, PhoneRegisterPresenter::class.java) {
        override fun bind(target: PhoneRegisterFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PhoneRegisterPresenter
        }
        override fun providePresenter(delegated: PhoneRegisterFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
