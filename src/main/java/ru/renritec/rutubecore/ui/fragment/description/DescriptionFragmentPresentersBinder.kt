/*
 * Binds the fragment's single presenter field for the MVP library. getPresenterFields returns one
 * PresenterField, which stores a presenter into the fragment and creates new ones through the
 * fragment's own providePresenter.
 */
package ru.renritec.rutubecore.ui.fragment.description

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DescriptionFragment$$PresentersBinder` :
  PresenterBinder<DescriptionFragment>() {

  override fun getPresenterFields(): List<PresenterField<DescriptionFragment>> {
    val list = ArrayList<PresenterField<DescriptionFragment>>(1)
    list.add(presenterBinder())
    return list
  }

  inner class presenterBinder :
    PresenterField<DescriptionFragment>("presenter", PresenterType.LOCAL, null, DescriptionPresenter::class.java) {

    override fun bind(thisTarget: DescriptionFragment, currentPresenter: MvpPresenter<*>?) {
      // The cast fails if the library hands over a presenter of another class.
      thisTarget.presenter = currentPresenter as DescriptionPresenter
    }

    override fun providePresenter(thisTarget: DescriptionFragment): MvpPresenter<*>? {
      // Delegates creation, so the fragment's params and seek callback are used.
      return thisTarget.providePresenter()
    }
  }
}
