/*
 * Tells the MVP library how to fill CoreVideoLoadingFragment's presenter. It registers one LOCAL
 * field named "presenter" with a null tag. The presenter instance comes from the fragment's own
 * providePresenter. In bind, the instance is cast to VideoLoadingPresenter and stored into the
 * fragment.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `CoreVideoLoadingFragment$$PresentersBinder` :
    PresenterBinder<CoreVideoLoadingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CoreVideoLoadingFragment>> =
        mutableListOf<PresenterField<CoreVideoLoadingFragment>>().apply {
            add(presenterBinder())
        }

    inner class presenterBinder :
        PresenterField<CoreVideoLoadingFragment>("presenter", PresenterType.LOCAL, null, VideoLoadingPresenter::class.java) {
        override fun bind(
            target: CoreVideoLoadingFragment,
            presenter: MvpPresenter<*>?
        ) {
            target.presenter = presenter as VideoLoadingPresenter
        }

        override fun providePresenter(target: CoreVideoLoadingFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
