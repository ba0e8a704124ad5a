/*
 * Binds the presenter field of SocialConnectFragment for the MVP library. getPresenterFields
 * returns a list with one PresenterField. That field creates a new SocialConnectPresenter and
 * casts it into the fragment's presenter property.
 */
package ru.renritec.app.ui.fragment.settings.social

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SocialConnectFragment$$PresentersBinder` : PresenterBinder<SocialConnectFragment>() {

    override fun getPresenterFields(): List<PresenterField<SocialConnectFragment>> {
        val presenters = ArrayList<PresenterField<SocialConnectFragment>>(1)
        presenters.add(presenterBinder());
        return presenters
    }


    /**
     * Declared LOCAL under the field name "presenter" with no tag. The cast in bind fails if a
     * presenter of another type is passed.
     */
    inner class presenterBinder : PresenterField<SocialConnectFragment>("presenter", PresenterType.LOCAL, null, SocialConnectPresenter::class.java) {

        override fun bind(target: SocialConnectFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SocialConnectPresenter
        }

        override fun providePresenter(delegateTarget: SocialConnectFragment): MvpPresenter<*> {
            return SocialConnectPresenter()
        }
    }
}
