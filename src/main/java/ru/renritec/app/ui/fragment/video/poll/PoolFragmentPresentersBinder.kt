/*
 * Lets Moxy bind PoolFragment's single presenter field: it declares one LOCAL field of type
 * PoolPresenter with no tag, builds the presenter through the fragment's own providePresenter so
 * the fragment arguments reach it, and assigns the result back.
 */
package ru.renritec.app.ui.fragment.video.poll

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Связывает поле presenter у PoolFragment с его presenter-ом.
 */
class `PoolFragment$$PresentersBinder` : PresenterBinder<PoolFragment>() {
    override fun getPresenterFields(): List<PresenterField<PoolFragment>> = ArrayList<PresenterField<PoolFragment>>(1).apply {
        add(presenterBinder())
    }

    inner class presenterBinder : PresenterField<PoolFragment>("presenter", PresenterType.LOCAL, null, PoolPresenter::class.java) {
        override fun bind(fragment: PoolFragment?, presenter: MvpPresenter<*>?) {
            // The cast relies on Moxy passing the presenter created for this field.
            fragment?.presenter = presenter as PoolPresenter
        }

        override fun providePresenter(fragment: PoolFragment?): MvpPresenter<*>? {
            return fragment?.providePresenter()
        }
    }
}
