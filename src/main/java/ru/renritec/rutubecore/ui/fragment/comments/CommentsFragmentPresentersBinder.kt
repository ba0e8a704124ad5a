/*
 * Connects CommentsFragment's presenter field to the MVP library. getPresenterFields returns one
 * descriptor for "presenter", scoped LOCAL with no tag. The library creates the instance through
 * the fragment's providePresenter, then bind casts it and assigns it to the fragment.
 */
package ru.renritec.rutubecore.ui.fragment.comments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

public class `CommentsFragment$$PresentersBinder` : PresenterBinder<CommentsFragment>() {

    public inner class presenterBinder : PresenterField<CommentsFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        CommentsPresenter::class.java
    ) {

        public override fun bind(target: CommentsFragment, presenter: MvpPresenter<*>) {

            target.presenter = presenter as CommentsPresenter
        }

        public override fun providePresenter(delegateTarget: CommentsFragment): MvpPresenter<*> {

            return delegateTarget.providePresenter()
        }
    }


    public override fun getPresenterFields(): List<PresenterField<CommentsFragment>> {

        val list = ArrayList<PresenterField<CommentsFragment>>(1)
        list.add(presenterBinder())
        return list
    }
}
