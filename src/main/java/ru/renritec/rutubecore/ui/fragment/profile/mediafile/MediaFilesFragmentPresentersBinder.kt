/*
 * Tells Moxy how to fill MediaFilesFragment's single presenter field. getPresenterFields returns
 * one PresenterField that names the field "presenter", marks it LOCAL with no tag, and types it
 * MediaFilesPresenter. Moxy builds the instance through providePresenter and assigns it through
 * bind.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Класс, связывающий контроллер View и Presenter вместе.
class `MediaFilesFragment$$PresentersBinder` : PresenterBinder<MediaFilesFragment>() {

    inner class presenterBinder :
        PresenterField<MediaFilesFragment>("presenter", PresenterType.LOCAL, null, MediaFilesPresenter::class.java) {

        override fun bind(`object`: MediaFilesFragment, presenter: MvpPresenter<*>) {
            `object`.presenter = presenter as MediaFilesPresenter
        }

        override fun providePresenter(delegated: MediaFilesFragment): MvpPresenter<*> {
            return delegated.providePresernter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<MediaFilesFragment>> {
        // Sized for one entry, since the fragment has one presenter field.
        val list: MutableList<PresenterField<MediaFilesFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }
}
