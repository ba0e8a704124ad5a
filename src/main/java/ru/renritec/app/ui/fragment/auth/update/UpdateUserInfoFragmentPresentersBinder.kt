/*
 * Tells Moxy how to create and attach the presenter of UpdateUserInfoFragment. getPresenterFields
 * returns one descriptor. That descriptor's providePresenter builds a new UpdateUserInfoPresenter,
 * and its bind casts the presenter and stores it in the fragment's presenter field.
 */
package ru.renritec.app.ui.fragment.auth.update

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `UpdateUserInfoFragment$$PresentersBinder` : PresenterBinder<UpdateUserInfoFragment>() {

    override fun getPresenterFields(): List<PresenterField<UpdateUserInfoFragment>> {
        val list = ArrayList<PresenterField<UpdateUserInfoFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * Describes the field named "presenter" as LOCAL with a null tag; providePresenter ignores the
     * fragment it receives.
     */
    inner class presenterBinder : PresenterField<UpdateUserInfoFragment>("presenter", PresenterType.LOCAL, null, UpdateUserInfoPresenter::class.java) {

        override fun bind(target: UpdateUserInfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UpdateUserInfoPresenter
        }

        override fun providePresenter(delegateTarget: UpdateUserInfoFragment): MvpPresenter<*> {
            return UpdateUserInfoPresenter()
        }
    }
}
