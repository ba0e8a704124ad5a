/*
 * Gives the presenter framework one presenter field for PhoneLoginFragment: getPresenterFields
 * returns that single entry, which creates a new PhoneLoginPresenter on request and assigns it to
 * the fragment's presenter property when bound.
 */
package ru.renritec.app.ui.fragment.auth.phone.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

public open class `PhoneLoginFragment$$PresentersBinder` : PresenterBinder<PhoneLoginFragment>() {
    override fun getPresenterFields(): List<PresenterField<PhoneLoginFragment>> {
      val ret: MutableList<PresenterField<PhoneLoginFragment>> = ArrayList<PresenterField<PhoneLoginFragment>>(1)
      ret.add(presenterBinder())
      return ret
    }

    /**
     * Declares the field as the LOCAL presenter named "presenter", with no tag. bind casts to
     * PhoneLoginPresenter, so any other presenter type fails with ClassCastException.
     */
    inner open class presenterBinder(): PresenterField<PhoneLoginFragment>("presenter", PresenterType.LOCAL, null, PhoneLoginPresenter::class.java) {
      public override fun bind(partner: PhoneLoginFragment, presenter: MvpPresenter<*>) {
        partner.presenter = presenter as PhoneLoginPresenter
      }

      public override fun providePresenter(delegated: PhoneLoginFragment): MvpPresenter<*> {
        return PhoneLoginPresenter()
      }
    }
}
