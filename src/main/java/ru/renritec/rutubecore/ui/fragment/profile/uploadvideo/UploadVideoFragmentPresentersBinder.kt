/*
 * Wires UploadVideoFragment's presenter field into the MVP library: it lists one field and says
 * how to create the presenter and assign it to the fragment. The library uses this list to fill
 * the lateinit field before the fragment uses it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UploadVideoFragment$$PresentersBinder` : PresenterBinder<UploadVideoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<UploadVideoFragment>> {
        return mutableListOf(presenterBinder())
    }

    /**
     * Declares the field named "presenter" as LOCAL with no tag, so each fragment instance gets
     * its own UploadVideoPresenter.
     */
    inner class presenterBinder : PresenterField<UploadVideoFragment>("presenter", PresenterType.LOCAL, null, UploadVideoPresenter::class.java) {

        override fun bind(target: UploadVideoFragment, presenter: MvpPresenter<*>?) {
            // An unchecked cast: a presenter of any other type makes this throw
            // ClassCastException.
            target.presenter = (presenter as ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.UploadVideoPresenter)
        }

        override fun providePresenter(fragment: UploadVideoFragment): MvpPresenter<*> {
            return ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.UploadVideoPresenter()
        }
    }
}
