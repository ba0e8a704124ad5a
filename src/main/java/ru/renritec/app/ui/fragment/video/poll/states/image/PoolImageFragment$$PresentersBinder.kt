package ru.renritec.app.ui.fragment.video.poll.states.image

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Lets the MVP library create PoolImagePresenter through the fragment and assign it to the
 * presenter field.
 */
class `PoolImageFragment$$PresentersBinder` : com.arellomobile.mvp.PresenterBinder<ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageFragment>() {

    inner class presenterBinder : PresenterField<PoolImageFragment>(
                "presenter",
                PresenterType.LOCAL, null,
                PoolImagePresenter::class.java
                ) {

                /**
                 * The cast holds because the field is registered with PoolImagePresenter::class.
                 */
                override fun bind(target: PoolImageFragment, presenter: MvpPresenter<*>) {
                    target.presenter = presenter as ru.renritec.app.ui.fragment.video.poll.states.image.PoolImagePresenter
                }

                override fun providePresenter(target: PoolImageFragment): MvpPresenter<*> {
                    return target.providePresenter()
                }

    }

    override fun getPresenterFields(): MutableList<PresenterField<PoolImageFragment>> {
        // Capacity is 1 because the fragment has a single presenter field.
        val presenters = ArrayList<PresenterField<PoolImageFragment>>(1)

                presenters.add(presenterBinder())
        return presenters
    }
}
