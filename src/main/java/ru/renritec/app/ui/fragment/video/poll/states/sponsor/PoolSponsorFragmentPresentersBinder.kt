package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

/*
* Class, binding a view with a presenter
* View: PoolSponsorFragment
* Presenter: PoolSponsorPresenter
*/
class `PoolSponsorFragment$$PresentersBinder` :
    PresenterBinder<PoolSponsorFragment>() {
    /**
     * Moxy calls this to learn which fields receive presenters; this fragment has exactly one.
     */
    override fun getPresenterFields(): List<PresenterField<PoolSponsorFragment>> {
        val presenters: MutableList<PresenterField<PoolSponsorFragment>> =
            ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<PoolSponsorFragment>(
            "presenter",
            PresenterType.LOCAL, null,
            PoolSponsorPresenter::class.java
        ) {
        override fun bind(
            target: PoolSponsorFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter =
                presenter as PoolSponsorPresenter
        }

        /**
         * Creation is delegated to the fragment so the presenter gets the fragment's params and
         * poolPresenter.
         */
        override fun providePresenter(delegated: PoolSponsorFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
}
