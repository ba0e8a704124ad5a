/*
 * Gives the presenter its view state, creating a new `ChaptersView$$State` on each call.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ChaptersPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
      return `ChaptersView$$State`()
  }
}
