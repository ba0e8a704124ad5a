package ru.renritec.app.ui.fragment.auth.email

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// generated
class `EmailFragment$$PresentersBinder` : PresenterBinder<EmailFragment>() {

  override fun getPresenterFields(): List<PresenterField<EmailFragment>> {
    // The capacity is 1 because the fragment has one injected presenter field.
    val presenters = ArrayList<PresenterField<EmailFragment>>(1)
    presenters.add(presenterBinder())
    return presenters
  }

  /**
   * "presenter" names the field this binder fills.
   */
  inner class presenterBinder : PresenterField<EmailFragment>(
      "presenter",
      PresenterType.LOCAL, null,
      EmailPresenter::class.java) {
    override fun bind(target: EmailFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as EmailPresenter
    }

    override fun providePresenter(delegated: EmailFragment): MvpPresenter<*> {
      // Goes through the @ProvidePresenter method so the presenter gets the payload and its
      // parent.
      return delegated.providePresenter()
    }
  }
}
