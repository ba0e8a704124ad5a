/*
 * Connects ChaptersFragment to its presenter through one LOCAL field named "presenter". Creating
 * the presenter is delegated to the fragment's providePresenter. bind then writes that instance
 * into the fragment's lateinit field, and getPresenterFields exposes this single field.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `ChaptersFragment$$PresentersBinder` : PresenterBinder<ChaptersFragment>() {
    inner class presenterBinder : PresenterField<ChaptersFragment>("presenter", PresenterType.LOCAL, null, ChaptersPresenter::class.java) {

    override fun bind(target: ChaptersFragment, presenter: MvpPresenter<*>) {
      // The cast holds because this field is declared for ChaptersPresenter.
      target.presenter = presenter as ChaptersPresenter
    }

    override fun providePresenter(delegated: ChaptersFragment): MvpPresenter<*> {
      return delegated.providePresenter()
    }
  }
  override fun getPresenterFields(): MutableList<PresenterField<ChaptersFragment>> {
    val result: MutableList<PresenterField<ChaptersFragment>> = ArrayList(1)
    result.add(presenterBinder())
    return result
  }
}
