/*
 * Connects CoreVideoDescriptionFragment's descrPresenter field to the MVP library.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `CoreVideoDescriptionFragment$$PresentersBinder` : PresenterBinder<CoreVideoDescriptionFragment>() {
    /**
     * A LOCAL field with a null tag: the instance comes from the fragment's providePresenter and
     * bind writes it back into descrPresenter.
     */
    inner class descrPresenterBinder : PresenterField<CoreVideoDescriptionFragment>("descrPresenter", PresenterType.LOCAL, null, VideoDescriptionPresenter::class.java) {
        override fun bind(target: CoreVideoDescriptionFragment, presenter: MvpPresenter<*>) {
            target.descrPresenter = presenter as VideoDescriptionPresenter
        }

        override fun providePresenter(delegated: CoreVideoDescriptionFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    /**
     * Returns a new one-element list holding a fresh descrPresenterBinder on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField< CoreVideoDescriptionFragment>> {
        val presenterFields: MutableList<PresenterField<CoreVideoDescriptionFragment>> = ArrayList<PresenterField<CoreVideoDescriptionFragment>>(1)
        presenterFields.add(this.descrPresenterBinder())
        return presenterFields
    }
}
