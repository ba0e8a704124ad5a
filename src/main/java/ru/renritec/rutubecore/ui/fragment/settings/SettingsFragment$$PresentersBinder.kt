/*
 * Tells the Moxy framework how to create and attach the settings screen's presenter. It returns a
 * single field descriptor, which gets the presenter from the fragment's providePresenter and
 * writes it into the fragment's presenter property.
 */
package ru.renritec.rutubecore.ui.fragment.settings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

open class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

  override fun getPresenterFields(): List<PresenterField<SettingsFragment>> {
    val presenterFields: MutableList<PresenterField<SettingsFragment>> = ArrayList(1)
    presenterFields.add(presenterBinder())
    return presenterFields
  }

  open inner class presenterBinder : PresenterField<SettingsFragment>("presenter", PresenterType.LOCAL, null, SettingsFragmentPresenter::class.java) {
    override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
      // The cast relies on providePresenter returning a SettingsFragmentPresenter, the class given
      // to the field constructor.
      target.presenter = presenter as SettingsFragmentPresenter
    }

    override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> {
      return delegated.providePresenter()
    }
  }
}
