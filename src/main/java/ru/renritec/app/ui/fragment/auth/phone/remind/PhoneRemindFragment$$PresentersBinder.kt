package ru.renritec.app.ui.fragment.auth.phone.remind

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

// Moxy looks this binder up by its generated class name
class `PhoneRemindFragment$$PresentersBinder` : PresenterBinder<PhoneRemindFragment>() {
    /**
     * The list holds the single presenter field of the fragment.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PhoneRemindFragment>> {
        var list: MutableList<PresenterField<PhoneRemindFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * "presenter" must match the fragment's field name.
     */
    inner class presenterBinder : PresenterField<PhoneRemindFragment>(
            "presenter",
            PresenterType.LOCAL, null, PhoneRemindPresenter::class.java) {
        override fun bind(target: PhoneRemindFragment?, presenter: MvpPresenter<*>?) {
            target?.run {
                // The cast matches the class passed above.
                this.presenter = presenter as PhoneRemindPresenter
            }
        }

        override fun providePresenter(target: PhoneRemindFragment?): MvpPresenter<*> {
            // Builds a new presenter each time Moxy asks for one.
            return PhoneRemindPresenter()
        }

    }

}
