package ru.renritec.app.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

// Generated code
class `UploadVideoFragment$$PresentersBinder` : PresenterBinder<UploadVideoFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<UploadVideoFragment>>(1).apply {
            add(presenterBinder())
        }

    inner class presenterBinder : PresenterField<UploadVideoFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        UploadVideoPresenter::class.java
    ) {

        override fun bind(target: UploadVideoFragment, presenter: MvpPresenter<*>?) {
            // The cast requires the supplied presenter to be an UploadVideoPresenter.
            target.presenter = presenter as UploadVideoPresenter
        }

        /**
         * Each call creates a new presenter, and the tag is null.
         */
        override fun providePresenter(target: UploadVideoFragment): MvpPresenter<*> =
            UploadVideoPresenter()
    }
}
