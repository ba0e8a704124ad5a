/*
 * Supplies Moxy with the fragment's one presenter field. getPresenterFields returns a single
 * descriptor, which builds a new NotificationPresenter and writes it into the fragment's presenter
 * property.
 */
package ru.renritec.rutubecore.ui.fragment.profile.notifications

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

// Moxy resolves this binder by its class name
class `NotificationFragment$$PresentersBinder` : PresenterBinder<NotificationFragment>() {

    /**
     * Describes the field named presenter with LOCAL type, no tag and NotificationPresenter as its
     * class.
     */
    inner class presenterBinder : PresenterField<NotificationFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        NotificationPresenter::class.java
    ) {
        override fun bind(target: NotificationFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters made by providePresenter below.
            target.presenter = presenter as NotificationPresenter
        }

        override fun providePresenter(delegateTarget: NotificationFragment): MvpPresenter<*> {
            return NotificationPresenter()
        }
    }


    override fun getPresenterFields(): MutableList<PresenterField<NotificationFragment>> =
        ArrayList<PresenterField<NotificationFragment>>(1)
            .apply { add(presenterBinder()) }
}
