/*
 * Connects the fragment's presenter field to the MVP library. It declares one LOCAL presenter
 * field named "presenter" with a null tag. Its providePresenter asks the fragment for the shared
 * instance, and bind casts the result back onto the fragment.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `CoreVideoExtraInfoFragment$$PresentersBinder` : PresenterBinder<CoreVideoExtraInfoFragment>() {

    inner class presenterBinder : PresenterField<CoreVideoExtraInfoFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        VideoExtraInfoPresenter::class.java
    ) {
        override fun bind(target: CoreVideoExtraInfoFragment, presenter: MvpPresenter<*>) {
            // Throws a ClassCastException when the supplied presenter is not a
            // VideoExtraInfoPresenter.
            target.presenter = presenter as VideoExtraInfoPresenter
        }

        override fun providePresenter(target: CoreVideoExtraInfoFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }


    override fun getPresenterFields(): List<PresenterField<CoreVideoExtraInfoFragment>> {
        // Holds the single presenter field this fragment declares.
        val presenters = ArrayList<PresenterField<CoreVideoExtraInfoFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
