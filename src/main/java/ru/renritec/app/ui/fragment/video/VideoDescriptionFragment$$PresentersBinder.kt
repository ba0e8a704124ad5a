/*
 * Attaches the presenter to VideoDescriptionFragment for the MVP library. getPresenterFields
 * reports a single field, descrPresenterBinder, registered under the tag "descrPresenter" with
 * LOCAL type. The library gets the instance through providePresenter, which delegates to the
 * fragment, and then hands it to bind, which stores it in the fragment's field.
 */
package ru.renritec.app.ui.fragment.video

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `VideoDescriptionFragment$$PresentersBinder` : PresenterBinder<ru.renritec.app.ui.fragment.video.VideoDescriptionFragment>() {
    
    override fun getPresenterFields(): MutableList<PresenterField<in ru.renritec.app.ui.fragment.video.VideoDescriptionFragment>> {
        val presenters = mutableListOf<PresenterField<in ru.renritec.app.ui.fragment.video.VideoDescriptionFragment>>()
        presenters.add(descrPresenterBinder())
        return presenters
    }
    
    inner class descrPresenterBinder : PresenterField<ru.renritec.app.ui.fragment.video.VideoDescriptionFragment>("descrPresenter", PresenterType.LOCAL, null, ru.renritec.app.ui.fragment.video.VideoDescriptionPresenter::class.java) {
        
        override fun bind(target: ru.renritec.app.ui.fragment.video.VideoDescriptionFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if providePresenter returns a different presenter
            // type.
            target.descrPresenter = presenter as ru.renritec.app.ui.fragment.video.VideoDescriptionPresenter
        }
        
        override fun providePresenter(delegated: ru.renritec.app.ui.fragment.video.VideoDescriptionFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
