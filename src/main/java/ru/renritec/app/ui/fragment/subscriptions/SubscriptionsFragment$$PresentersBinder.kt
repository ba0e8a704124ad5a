package ru.renritec.app.ui.fragment.subscriptions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * What moxy-compiler writes for SubscriptionsFragment (no processor runs here), written from its caller
 * (the fragment's field): its one presenter field, "presenter", a new SubscriptionsPresenter kept by Moxy for the screen.
 */
class `SubscriptionsFragment$$PresentersBinder` : PresenterBinder<SubscriptionsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<SubscriptionsFragment>> =
        arrayListOf(presenterBinder())

    inner class presenterBinder :
        PresenterField<SubscriptionsFragment>("presenter", PresenterType.LOCAL, null, SubscriptionsPresenter::class.java) {

        override fun bind(target: SubscriptionsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SubscriptionsPresenter
        }

        override fun providePresenter(delegated: SubscriptionsFragment): MvpPresenter<*> = SubscriptionsPresenter()
    }
}
