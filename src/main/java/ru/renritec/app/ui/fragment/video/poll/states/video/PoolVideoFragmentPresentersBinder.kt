/*
 * Connects the fragment's presenter field to the MVP library. getPresenterFields reports one LOCAL
 * field named "presenter" of type PoolVideoPresenter, with a null tag. When the library needs the
 * presenter, it is created through the fragment's providePresenter and then written back by bind
 * into target.presenter.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `PoolVideoFragment$$PresentersBinder` : PresenterBinder<PoolVideoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PoolVideoFragment>> {
        val presenters = ArrayList<PresenterField<PoolVideoFragment>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<PoolVideoFragment>("presenter", PresenterType.LOCAL, null, PoolVideoPresenter::class.java) {
        override fun bind(target: PoolVideoFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes the library hands back the PoolVideoPresenter made by
            // providePresenter below.
            target.presenter = presenter as PoolVideoPresenter
        }

        override fun providePresenter(delegated: PoolVideoFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

}
