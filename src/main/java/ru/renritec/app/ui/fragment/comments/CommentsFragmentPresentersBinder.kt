/*
 * Tells the MVP library how to supply CommentsFragment's presenter. It reports one LOCAL field
 * named "presenter", creates it through the fragment's @ProvidePresenter method and assigns the
 * resulting CommentsPresenter back into that field.
 */
package ru.renritec.app.ui.fragment.comments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class CommentsFragmentPresentersBinder : PresenterBinder<CommentsFragment>() {

    override fun getPresenterFields(): List<PresenterField<CommentsFragment>> {
        val presenters = ArrayList<PresenterField<CommentsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The field name and CommentsPresenter class given here must match the annotated field in
     * CommentsFragment.
     */
    inner class presenterBinder : PresenterField<CommentsFragment>("presenter", PresenterType.LOCAL, null, CommentsPresenter::class.java) {

        override fun bind(target: CommentsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CommentsPresenter
        }

        override fun providePresenter(delegated: CommentsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
